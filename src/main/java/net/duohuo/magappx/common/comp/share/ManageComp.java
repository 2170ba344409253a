/*
 * Opens the admin page for one content item by appending type and id query parameters to the
 * manage URL and routing it through UrlScheme. Each public method fixes the type string: thread,
 * info, user, punchCard or show.
 */
package net.duohuo.magappx.common.comp.share;

import android.app.Activity;

import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;

/**
 * 管理员管理：打开对应内容的管理页
 */
public class ManageComp {

    static void manage(Activity activity, String type, String id) {
        // Values are appended as given; for example, manageThread(a, "12") opens wapManage +
        // "?type=thread&id=12".
        UrlScheme.toUrl(activity, API.Common.wapManage + "?type=" + type + "&id=" + id);
    }

    public static void manageThread(Activity activity, String tid) {
        manage(activity, "thread", tid);
    }

    public static void manageInfo(Activity activity, String infoId) {
        manage(activity, "info", infoId);
    }

    public static void manageUser(Activity activity, String userId) {
        manage(activity, "user", userId);
    }

    public static void managePunchCard(Activity activity, String id) {
        manage(activity, "punchCard", id);
    }

    public static void manageShow(Activity activity, String id) {
        manage(activity, "show", id);
    }
}
