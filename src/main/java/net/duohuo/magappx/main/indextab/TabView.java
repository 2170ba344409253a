/*
 * Represents one item of a tab bar, built around a view that has an icon, a label and an optional
 * unread badge. The badge shows a count, a dot or nothing, and clicks on the whole item are passed
 * to a single listener. Checking the item switches between the two icon resources and colours
 * stored by setIconAndText, so setIconAndText must run before setChecked. The item's fragment is
 * created from the given class on the first request and reused after that.
 */
package net.duohuo.magappx.main.indextab;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.magapp.R;

public class TabView implements View.OnClickListener {
    @BindView(net.duohuo.core.R.id.icon)
    public ImageView iconV;
    @BindView(net.duohuo.core.R.id.text)
    public TextView textV;
    @Nullable
    @BindView(R.id.msg_count)
    TextView msgCount;
    View view;
    OnTabClickListener onTabClickListener;
    Class<? extends TabFragment> clazz;
    TabFragment tabFragment;
    int icon_n;
    int icon_f;
    ViewGroup frameLayout;
    @BindColor(R.color.grey_light)
    int grey_light;
    @BindColor(R.color.link)
    int link;

    public boolean needLogin = false;

    /**
     * Binding happens before the click listener is attached, so the views and colours are already
     * set when the first click arrives.
     */
    TabView(View view, Class<? extends TabFragment> clazz) {
        this.view = view;
        this.clazz = clazz;
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }


    /**
     * Counts from 1 to 99 are shown as they are, so 5 shows "5" and 150 shows "99+". Zero and any
     * negative count other than -10 hide the badge.
     */
    public void setUnReadCount(int count) {
        if (count > 0) {
            msgCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                msgCount.setText("99+");
            } else {
                msgCount.setText("" + count);
            }
        } else if(count == -10){
            // -10 shows the badge without a number
            msgCount.setVisibility(View.VISIBLE);
            msgCount.setText("");
        }else {
            msgCount.setVisibility(View.GONE);
        }
    }


    /**
     * Both icon ids are stored for setChecked to use later, and the item starts in the unchecked
     * look with icon_n.
     */
    public void setIconAndText(int icon_n, int icon_f, String text) {
        this.icon_n = icon_n;
        this.icon_f = icon_f;
        iconV.setImageResource(icon_n);
        textV.setText(text);
    }

    public void setMsgCountBg(int icon_msg) {
        if(msgCount!=null){
            msgCount.setBackgroundResource(icon_msg);
        }
    }


    public void setMsgCountSize(int size) {

        if(msgCount!=null){
            msgCount.setTextSize(size);
        }
    }



    /**
     * Creates the fragment through the class's no-argument constructor, then returns the same
     * instance on each later call. If creation throws, null is returned and the next call tries
     * again.
     */
    public TabFragment getFragment() {
        if (tabFragment == null) {
            try {
                tabFragment = clazz.newInstance();
            } catch (Exception e) {

            }
        }
        return tabFragment;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Clicks are dropped while no listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(this);
        }
    }


    /**
     * Checked shows icon_f with the link colour, and unchecked shows icon_n with grey_light. Both
     * ids are 0 until setIconAndText has run.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            iconV.setImageResource(icon_f);
            textV.setTextColor(link);
        } else {
            iconV.setImageResource(icon_n);
            textV.setTextColor(grey_light);
        }
    }


    public interface OnTabClickListener {

        void onTabClick(TabView tabView);
    }
}
