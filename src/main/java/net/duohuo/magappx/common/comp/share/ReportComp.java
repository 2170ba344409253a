/*
 * Lets a user report content. An action sheet lists fixed reasons. Picking one posts the content
 * type, id, optional circle id, optional target user and the reason text to the report endpoint.
 * Each public method fixes the type string and delegates to report. A toast appears only on
 * success; failures show nothing here.
 */
package net.duohuo.magappx.common.comp.share;

import android.app.Activity;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.view.ActionSheet;

/**
 * 举报：选择原因后提交
 */
public class ReportComp {

    /**
     * Order matters: the index picked in the sheet selects the text sent as reason.
     */
    static final String[] reasons = {"广告垃圾", "色情低俗", "违法信息", "人身攻击", "其他"};

    Activity activity;
    /**
     * Optional; sent as to_user_id only when not null.
     */
    String toUserId;

    public ReportComp(Activity activity, String toUserId) {
        this.activity = activity;
        this.toUserId = toUserId;
    }

    void report(final String type, final String id, final String circleId) {
        ActionSheet sheet = new ActionSheet(activity);
        sheet.setItems(reasons);
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                // A new request is built on each pick, so picking again after closing sends
                // another report.
                Net net = Net.url(API.Common.report);
                net.param("type", type);
                net.param("id", id);
                // Null optional values are left out rather than sent empty.
                if (circleId != null) {
                    net.param("circle_id", circleId);
                }
                if (toUserId != null) {
                    net.param("to_user_id", toUserId);
                }
                // item is the sheet index; for example, 2 sends reasons[2].
                net.param("reason", reasons[item]);
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            Ioc.get(IDialog.class).showToastShort(activity, "举报成功");
                        }
                    }
                });
            }
        });
        sheet.show(activity);
    }

    public void reportThreadDetail(String circleId, String contentId) {
        report("thread", contentId, circleId);
    }

    public void reportWeb(String url) {
        // For web pages the URL itself is sent as the id.
        report("web", url, null);
    }

    public void reportUser(String userId) {
        report("user", userId, null);
    }

    public void Clokin(String id) {
        report("punchCard", id, null);
    }

    public void reportWshare(String id) {
        report("show", id, null);
    }
}
