/*
 * Builds a circle's top panel: icon, name, a list of group names that each open their own group
 * list, the description and the fan count. The constructor inflates the layout once, and bindView
 * copies one ShowInfo into the views. The member and share tap handlers later read that same
 * object back through getData().
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;

public class ShowInfoDataView extends DataView<ShowInfo> {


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
    public ShowInfoDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.circle_info_top, null);
        setView(v);
    }

    @Override
    public void bindView(ShowInfo data) {
        iconV.asCircle(IUtil.dip2px(context, 5));
        iconV.loadView(data.getIcon(), R.color.grey_bg);
        nameV.setText(data.getName());
        List<ShowInfo.GroupsBean> groupsBeans = data.getGroups();
        String gstr = "";
        boolean first = true;
        // The first flag puts a newline between names but not before the first or after the last,
        // so two groups "Food" and "Art" give "Food\nArt".
        for(final ShowInfo.GroupsBean group: groupsBeans) {
            if(!first) {
                gstr += "\n";
            }
            first = false;
            gstr += group.getName();
        }
        SpannableString ss = new SpannableString(gstr);

        // Each group name is its own clickable span; names are separated by one newline
        int start = 0;
        for(final ShowInfo.GroupsBean group: groupsBeans) {
            // The empty updateDrawState skips ClickableSpan's default link colour and underline,
            // so group names keep the TextView's normal look.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {

                }

                @Override
                public void onClick(View widget) {
                    UrlSchemeProxy.grouplist(context).title(group.getName()).cateId(group.getId() +"").go();
                }
            }, start, start + group.getName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // Adding one steps over the newline, so for "Food\nArt" the spans cover 0–4 and 5–8.
            start += group.getName().length() + 1;
        }
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        groupV.setMovementMethod(LinkMovementMethod.getInstance());
        groupV.setText(ss);
        desV.setText(data.getDes());
        // Appending an empty string turns the count into text, because an int passed straight to
        // setText would be read as a string resource id.
        countV.setText(data.getFansCount() + "");
    }


    @OnClick(R.id.member)
    public void memberClick(View v){
        // Business circles and ordinary circles open different member-list pages, both keyed by
        // the circle id.
        if(getData().isBusiness()){
            UrlSchemeProxy.businessMember(context).circle_id(getData().getId()).go();
        }else{
            UrlSchemeProxy.showMember(context).circle_id(getData().getId()).go();
        }
    }


    @OnClick(R.id.share_view)
    public void shareClick(){
        // These checks run in order, so get(0) below is reached only when share data exists and
        // holds at least one entry.
        if(getData() == null || getData().getShareInfo() == null || getData().getShareInfo().isEmpty()) {
            showToast("数据加载中，请稍后再试...");
            return;
        }
        Share share = new Share();
        share.platforms = "ALL";
        // Only the first share entry is used; without share data a loading toast is shown instead.
        share.pic = getData().getShareInfo().get(0).getSharePic();
        share.title =  getData().getShareInfo().get(0).getTitle();
        share.description =  getData().getShareInfo().get(0).getDes();
        share.url =  getData().getShareInfo().get(0).getShareUrl();
        share.type = 0;
        // The context must be an Activity because the pop-up is built and shown against it, and
        // any other context type makes this cast throw.
        SharePopWindow pop = new SharePopWindow((Activity) context, true);
        pop.setShare(share);
        pop.show((Activity) context);
    }
    public void showToast(String message){
        Ioc.get(IDialog.class).showToastShort(context, message);
    }
}
