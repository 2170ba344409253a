// Stand-in for the OpenIM SDK (not served): login account; the in-memory IM accepts any, so nothing is kept.
package com.alibaba.mobileim;

public class YWLoginParam {

	public static YWLoginParam createLoginParam(String userId, String password) {
		return new YWLoginParam();
	}
}
