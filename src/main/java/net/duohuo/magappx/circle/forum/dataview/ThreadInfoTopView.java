/*
 * Shows the top block of a circle info screen from a ThreadInfoModel: icon, name, a tappable list
 * of groups, description and fan count. Each group name becomes a clickable span in one TextView
 * that opens that group's list. The member button picks the business or the regular member screen.
 * The share button opens a share popup built from the first share-info entry.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;

public class ThreadInfoTopView extends DataView<ThreadInfoModel> {
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.group)
    TextView groupV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.count)
    TextView countV;
    @ClickAlpha
    @BindView(R.id.member)
    View memberV;
    @BindView(R.id.share_view)
    View shareView;

    /**
     * Wraps an existing view instead of inflating circle_info_top.
     */
    public ThreadInfoTopView(Context context, View view) {
        super(context, view);
    }

    public ThreadInfoTopView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.circle_info_top, null);
        setView(v);
    }

    @Override
    public void bindView(ThreadInfoModel data) {
        iconV.asCircle(IUtil.dip2px(context, 5));
        iconV.loadView(data.getIcon(), R.color.grey_bg);
        nameV.setText(data.getName());
        List<ShowInfo.GroupsBean> groupsBeans = data.getGroups();
        // Joins the group names with newlines. For groups "A" and "BC" the text is "A\nBC".
        String group = "";
        for (ShowInfo.GroupsBean gb : groupsBeans) {
            if (!TextUtils.isEmpty(group)) {
                group += "\n";
            }
            group += gb.getName();
        }

        SpannableString spannableString = new SpannableString(group);
        int startIndex = 0;
        // Each span must line up with the joined text, so startIndex walks the names in the same
        // order.
        for (final ShowInfo.GroupsBean groupsBean : groupsBeans) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {

                }

                @Override
                public void onClick(View widget) {
                    UrlSchemeProxy.grouplist(context).cateId(groupsBean.getId()+"")
                            .title(groupsBean.getName()).go();
                }
            }, startIndex, startIndex+groupsBean.getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Adds one for the newline separator. After "A", startIndex is 2, so "BC" spans 2 to
            // 4.
            startIndex = startIndex + groupsBean.getName().length() + 1;
        }

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        groupV.setMovementMethod(LinkMovementMethod.getInstance());
        groupV.setText(spannableString);

        desV.setText(data.getDes());
        // Concatenating with "" turns the count into a string, so setText does not treat the
        // number as a resource id.
        countV.setText(data.getFansCount()+"");

    }

    @OnClick(R.id.member)
    public void forumMemberClick(View v) {
            if (getData() != null) {
                // Business circles open the business member screen; the others open the thread
                // member screen with the same id and fid.
                if (getData().isBusiness()){
                    UrlSchemeProxy.businessMember(context).circle_id(getData().getId())
                            .fid(getData().getFid()).go();
                }else{
                    UrlSchemeProxy.threadMember(context).circle_id(getData().getId())
                            .fid(getData().getFid()).go();
                }

            }

    }

    @OnClick(R.id.share_view)
    public void shareClick() {
        // Reads share info index 0, so a toast is shown until getData() and a non-empty share
        // list exist.
        if (getData() == null || getData().getShareInfo() == null || getData().getShareInfo().isEmpty()) {
            showToast("数据加载中，请稍后再试...");
            return;
        }
        Share share = new Share();
        share.platforms = "ALL";
        share.pic = getData().getShareInfo().get(0).getSharePic();
        share.title = getData().getShareInfo().get(0).getTitle();
        share.description = getData().getShareInfo().get(0).getDes();
        share.url = getData().getShareInfo().get(0).getShareUrl();
        share.type = 0;
        SharePopWindow sharePopWindow = new SharePopWindow((Activity) context, true);
        sharePopWindow.setShare(share);
        sharePopWindow.show((Activity) context);
    }

    /**
     * Shows a short toast through the IDialog instance from Ioc.
     */
    public void showToast(String toastStr) {
        Ioc.get(IDialog.class).showToastShort(context, toastStr);
    }
}
