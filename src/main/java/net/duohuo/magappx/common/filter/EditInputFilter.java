/*
 * Watches text typed into an edit field. When the inserted text is exactly "@", it opens a screen
 * for picking a user to mention if someone is logged in, and the login screen otherwise. The typed
 * text is always passed through unchanged.
 */
package net.duohuo.magappx.common.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.UserApi;

public class EditInputFilter implements InputFilter {
	Context context;
	String userId;

	public EditInputFilter(Context context,String userId) {
		this.context = context;
		this.userId = userId;
	}

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		// Only an insertion made of the lone "@" matches. Pasting "@name" does not trigger it, and
		// neither does a deletion, whose source is empty.
		if (source.toString().equalsIgnoreCase("@")) {
			goAt();
		}
        // Returning source keeps what was typed, so the "@" stays in the field while the picker
        // opens.
        return source;
    }
    
    /**
     * 进入动态页选择@用户
     */
    private void goAt() {
		// The picker is opened for a result with IntentUtils.code_select_name, so the hosting
		// screen must handle that request code to receive the chosen name.
		if(UserApi.checkLogin()){
			UrlSchemeProxy.atFans(context).user_id(userId).goForResult(IntentUtils.code_select_name);
		}else {
			UrlSchemeProxy.login(context).go();
		}

    }
}
