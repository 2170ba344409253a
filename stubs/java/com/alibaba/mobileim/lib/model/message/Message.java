// Stand-in for the OpenIM SDK (not served): the class of every message, with its extra info map.
package com.alibaba.mobileim.lib.model.message;

import com.alibaba.mobileim.conversation.YWMessage;

import java.util.HashMap;
import java.util.Map;

public class Message extends YWMessage {
	private final Map<String, String> msgExInfo = new HashMap<>();

	public Map<String, String> getMsgExInfo() {
		return msgExInfo;
	}
}
