/*
 * Builds a NetTabHeadView from plain tab names by wrapping each one in a CircleListItem with only
 * its name set. Tab changes are passed on to a simpler listener as an index.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.circle.circle.model.CircleListItem;
import net.duohuo.magappx.common.view.NetTabHeadView;

/**
 * 固定名称的标签栏（如"动态""圈友"），可悬停，切换时回报序号
 */
public class ShowListHeadTab extends NetTabHeadView {

    public interface OnTabChangeListener {
        void onTabChange(int tab);
    }

    View tabsV;

    public ShowListHeadTab(Context context, String... names) {
        super(context);
        // The root's first child is kept as the tab strip so that setVisible hides only that
        // child.
        tabsV = ((ViewGroup) getRootView()).getChildAt(0);
        List<CircleListItem> items = new ArrayList<CircleListItem>();
        for (String name : names) {
            CircleListItem item = new CircleListItem();
            item.name = name;
            items.add(item);
        }
        setTabs(items);
    }

    public void setOnTabChangeListener(final OnTabChangeListener onTabChangeListener) {
        setOnStringTabChangeListener(new OnStringTabChangeListener() {
            @Override
            public void onTabStringChange(int tab, String id) {
                // The string id is dropped and only the position is passed on; these items set no
                // id.
                onTabChangeListener.onTabChange(tab);
            }
        });
    }

    public void setVisible(int visibility) {
        tabsV.setVisibility(visibility);
    }

    public boolean isOutParent() {
        return isOutParent(0);
    }
}
