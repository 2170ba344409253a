/*
 * Adds an author row and always-visible share, comment and applaud controls to the old list-item
 * style. The constructor switches the actions to direct mode and inflates the author layout into
 * headView. bindView runs the parent binding first, then fills in the author and the applaud icon.
 * Share uses the first entry of the item's share data.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.comp.share.SharePopWindow;

/**
 * 秀列表的一项（瀑布流 pintu 圈子）：在旧样式上加作者，直接显示分享、评论、赞
 */
public class ShowItemDataView extends ShowItemDataViewOld {

    LinearLayout headView;
    LinearLayout connectView;
    LinearLayout itemV;
    TextView commentV;
    ImageView zanPic;
    View viewShare;

    HeadDataView headDataView;
    UserNameDataView nameDataView;

    public ShowItemDataView(Context context) {
        super(context);
        // Overrides the hidden-actions state that the parent constructor set.
        showActions(true);
        // 这三个只在旧样式的绑定里
        more = (ImageView) getRootView().findViewById(R.id.more);
        commentLineV = getRootView().findViewById(R.id.comment_line);
        commentBoxTopV = getRootView().findViewById(R.id.commentboxtop);
        View author = View.inflate(context, R.layout.show_item_author, null);
        headView.addView(author);
        headDataView = new HeadDataView(context, author.findViewById(R.id.head_box));
        nameDataView = new UserNameDataView(context, author.findViewById(R.id.name_box));
    }

    @Override
    public void bindView(ShowItem data) {
        super.bindView(data);
        headDataView.setData(data.getUser());
        nameDataView.setData(data.getUser());
        zanPic.setImageResource(data.isApplaud() ? R.drawable.list_icon_zan_on : R.drawable.list_icon_zan);
    }

    public void commentClick() {
        toComment();
    }

    public void zanClick() {
        // Toggles the state: an applauded item is un-applauded and the other way round, using the
        // parent's static applaud.
        applaud(!getData().isApplaud());
    }

    public void setShare(View v) {
        // Does nothing without share data, and only the first ShareInfo is used.
        if (getData().getSharedata() == null || getData().getSharedata().isEmpty()) {
            return;
        }
        ShowItem.ShareInfo info = getData().getSharedata().get(0);
        Share share = new Share();
        share.platforms = "ALL";
        share.title = info.getTitle();
        share.description = info.getDes();
        share.url = info.getLinkurl();
        share.pic = info.getPicurl();
        // Casts context to Activity, so this view needs an Activity context.
        SharePopWindow window = new SharePopWindow((Activity) context);
        window.setShare(share);
        window.show((Activity) context);
    }
}
