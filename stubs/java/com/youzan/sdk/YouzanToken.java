// Stand-in for the Youzan shop SDK (not served): a shop login token.
package com.youzan.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class YouzanToken {

	public YouzanToken(JSONObject json) throws JSONException {
	}
}
