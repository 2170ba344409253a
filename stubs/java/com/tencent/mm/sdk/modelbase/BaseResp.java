// Stand-in for the old WeChat SDK (not served): the WeChat app's answer; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	public String errStr;
}
