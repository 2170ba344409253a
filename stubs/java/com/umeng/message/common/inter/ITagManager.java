// Stand-in for the Umeng push 3.x SDK (not served): tag call result.
package com.umeng.message.common.inter;

public interface ITagManager {

	class Result {
	}
}
