/*
 * A comment filter bar with three controls: a poster-only toggle, a hot sort and an ascending or
 * descending order toggle. Each tap updates the control's colors and icons and reports the new
 * choice to the optional CommentChoiceCallback. The hot and order controls exclude each other:
 * picking one greys out the other and resets isHot.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class ShowCommentChoiceDataView extends DataView {

    @BindView(R.id.poster)
    TextView posterV;
    @BindView(R.id.hotline)
    View hotlineV;
    @BindView(R.id.orderline)
    View orderlineV;
    @BindView(R.id.order)
    TextView orderV;
    @BindView(R.id.hot)
    TextView hotV;
    @BindView(R.id.ordericon)
    ImageView ordericonV;
    @BindView(R.id.hoticon)
    ImageView hoticonV;
    /**
     * Optional; while it is null, taps still update the views but notify no one.
     */
    CommentChoiceCallback commentChoiceCallback;
    /**
     * Current filter state. It starts with poster-only off, no hot sort and isAsc false.
     */
    boolean posterOnly = false;
    boolean isHot = false;
    boolean isAsc = false;

    public ShowCommentChoiceDataView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_show_comment_choice, null);
        setView(rootView);
    }

    /**
     * Only the null check matters: null hides the choice layout and any other object shows it. The
     * object's contents are never read.
     */
    @Override
    public void bindView(Object obj) {
        if (obj == null) {
            getRootView().findViewById(R.id.choicelayout).setVisibility(View.GONE);
        } else {
            getRootView().findViewById(R.id.choicelayout).setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.poster)
    public void onSelectPoster() {
        // Each tap flips the flag, then colors the button and reports the new value.
        posterOnly = !posterOnly;
        posterV.setTextColor(getContext().getResources().getColor(posterOnly ? R.color.link : R.color.grey_light));
        posterV.setBackground(getContext().getResources().getDrawable(posterOnly ? R.drawable.btn_round_link_list : R.drawable.btn_round_grey_list));
        if (commentChoiceCallback != null) {
            commentChoiceCallback.isPoster(posterOnly);
        }
    }

    @OnClick(R.id.hotlayout)
    public void onSelectHot() {
        hotlineV.setVisibility(View.VISIBLE);
        hotV.setTextColor(getContext().getResources().getColor(R.color.link));
        hoticonV.setImageResource(R.drawable.comment_icon_hot_f);
        orderlineV.setVisibility(View.INVISIBLE);
        orderV.setTextColor(getContext().getResources().getColor(R.color.grey_light));
        orderV.setText("倒序");
        ordericonV.setImageResource(R.drawable.comment_icon_daoxu_n);
        // Setting isAsc to true here means the next order tap flips it back to false and shows the
        // daoxu icon, which matches the label set above.
        isAsc = true;
        isHot = true;
        if (commentChoiceCallback != null) {
            // Passes the isHot field, which this method sets to true above.
            commentChoiceCallback.isHot(isHot);
        }
    }

    @OnClick(R.id.orderlayout)
    public void onSeclectOrder() {
        // Trace from the start: isAsc is false, the first tap makes it true and shows the zhengxu
        // icon, and a second tap shows daoxu again.
        isAsc = !isAsc;
        orderlineV.setVisibility(View.VISIBLE);
        orderV.setTextColor(getContext().getResources().getColor(R.color.link));
        orderV.setText(!isAsc ? "倒序" : "正序");
        ordericonV.setImageResource(!isAsc ? R.drawable.comment_icon_daoxu_f : R.drawable.comment_icon_zhengxu_f);
        hotlineV.setVisibility(View.INVISIBLE);
        hotV.setTextColor(getContext().getResources().getColor(R.color.grey_light));
        hoticonV.setImageResource(R.drawable.comment_icon_hot_n);
        isHot = false;
        if (commentChoiceCallback != null) {
            commentChoiceCallback.order(isAsc);
        }
    }

    public void setCommentChoiceCallback(CommentChoiceCallback commentChoiceCallback) {
        this.commentChoiceCallback = commentChoiceCallback;
    }

    public interface CommentChoiceCallback {
        void isPoster(boolean isPoster);

        void isHot(boolean isHot);

        void order(boolean isAsc);
    }
}
