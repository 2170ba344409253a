/*
 * Renders one row of a two-column waterfall of shows. bindView fills up to two columns by index
 * from the row's flow items. Each column's views sit at the same index in parallel arrays, so
 * picVs[1] and userNameVs[1] both belong to the right-hand show. The six click handlers map left
 * to index 0 and right to index 1. They re-read the bound data through item(index), then open the
 * show, open the author's home page, or toggle applaud through ShowItemDataViewOld.applaud.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.TopicApplaudItem;

/**
 * 话题"最赞"瀑布流的一行：左右两个秀，封面、图片数、视频标记、作者、赞
 */
public class TopicApplaudDataView extends DataView<TopicApplaudItem> {

    /**
     * Container of the right-hand column. It is hidden with INVISIBLE rather than GONE, so it
     * keeps its space.
     */
    View bigPicListTwoV;
    /**
     * This and the following arrays are indexed per column: 0 is the left show and 1 is the right
     * show.
     */
    FrescoImageView[] picVs;
    TextView[] picNumberVs;
    View[] videoPlayVs;
    FrescoImageView[] headVs;
    TextView[] userNameVs;
    ImageView[] applaudiconVs;
    TextView[] applaudsCountVs;

    public TopicApplaudDataView(Context context) {
        super(context, R.layout.topic_applaud_item);
    }

    @Override
    public void bindView(TopicApplaudItem data) {
        List<TopicApplaudItem.FlowItemBean> items = data.getFlowItem();
        // 只有一个时右边留空，左边保持半宽
        bigPicListTwoV.setVisibility(items.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        // Stops after two columns even if flowItem holds more, and after one when only one is
        // present. With an empty list the loop body never runs.
        for (int i = 0; i < 2 && i < items.size(); i++) {
            TopicApplaudItem.FlowItemBean item = items.get(i);
            // A null pics list counts as zero pictures. The cover then loads with a null URL and
            // the count badge is hidden.
            int picCount = item.getPics() == null ? 0 : item.getPics().size();
            picVs[i].loadView(picCount == 0 ? null : item.getPics().get(0).tburl, R.color.image_def);
            // The badge shows only for two or more pictures; for example, 3 pics gives "3图". Its
            // text is set even when the badge is hidden.
            picNumberVs[i].setVisibility(picCount > 1 ? View.VISIBLE : View.GONE);
            picNumberVs[i].setText(picCount + "图");
            // The play marker shows whenever the show has a non-empty video URL.
            videoPlayVs[i].setVisibility(TextUtils.isEmpty(item.getVideoUrl()) ? View.GONE : View.VISIBLE);
            // A show without a user gets a null avatar URL, which falls back to default_avatar,
            // and an empty name.
            headVs[i].loadView(item.getUser() == null ? null : item.getUser().getHead(), R.drawable.default_avatar, true);
            userNameVs[i].setText(item.getUser() == null ? "" : item.getUser().name);
            applaudiconVs[i].setImageResource(item.isApplaud() ? R.drawable.list_waterfall_icon_zan_f : R.drawable.list_waterfall_icon_zan_n);
            // A count of zero shows the word 赞 instead of 0; a count of 12 shows "12".
            applaudsCountVs[i].setText(item.getApplaudCount() == 0 ? "赞" : item.getApplaudCount() + "");
        }
    }

    void itemClick() {
        open(0);
    }

    void itemTwoClick() {
        open(1);
    }

    void headClick() {
        toUser(0);
    }

    void headTwoClick() {
        toUser(1);
    }

    void applaudboxClick() {
        applaud(0);
    }

    void applaudboxTwoClick() {
        applaud(1);
    }

    /**
     * Returns the column's show from the currently bound data. It returns null when no data is
     * bound, when the list is null, or when index is past the end, as with index 1 on a one-item
     * row.
     */
    private TopicApplaudItem.FlowItemBean item(int index) {
        List<TopicApplaudItem.FlowItemBean> items = getData() == null ? null : getData().getFlowItem();
        return items != null && items.size() > index ? items.get(index) : null;
    }

    private void open(int index) {
        if (item(index) != null) {
            // Opens the show detail page using the show's id.
            UrlSchemeProxy.showView(context).id(item(index).getId()).go();
        }
    }

    private void toUser(int index) {
        // Does nothing when the column is empty or the show has no user.
        if (item(index) != null && item(index).getUser() != null) {
            UrlSchemeProxy.userHome(context).userId(item(index).getUser().getId()).go();
        }
    }

    private void applaud(int index) {
        if (item(index) != null) {
            // Passes the opposite of the current state, so a click toggles: an applauded show
            // becomes un-applauded. This view is passed along as the last argument.
            ShowItemDataViewOld.applaud(context, item(index), !item(index).isApplaud(), this);
        }
    }
}
