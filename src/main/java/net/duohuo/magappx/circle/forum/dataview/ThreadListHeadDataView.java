/*
 * Header of a forum's thread list: it stacks a forum info view and a tab view into one box and
 * adds a filter button. Tab events go to the listener set through setOnAction, after the header
 * updates the select flags on the bound ThreadCircle so that only the tapped type or sort stays
 * marked. bindView passes the same data to both child views, and setFilterBox recolours the filter
 * text.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.dataview.ForumTabHeadView;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;

/**
 * 版块帖子列表头部：版块信息(FroumListHeadDataView)、类别/分类/排序/精华(ForumTabHeadView)和"筛选"；
 * 选中的类别、分类标为 select，分类的"默认"(id -1)不选中
 */
public class ThreadListHeadDataView extends DataView<ThreadCircle> {

    /**
     * Has the same callbacks as the tab view, so a list page implements one interface for both.
     */
    public interface OnAction extends ForumTabHeadView.OnAction {
    }

    FroumListHeadDataView infoView;
    ForumTabHeadView tabView;
    TextView filterV;
    /**
     * May be null; every forward checks it, so taps made before setOnAction are ignored.
     */
    OnAction onAction;

    public ThreadListHeadDataView(Context context) {
        super(context, R.layout.forum_list_head);
        LinearLayout box = (LinearLayout) getRootView().findViewById(R.id.box);
        infoView = new FroumListHeadDataView(context);
        tabView = new ForumTabHeadView(context);
        // The order of addView sets the order on screen: info above tabs.
        box.addView(infoView.getRootView());
        box.addView(tabView.getRootView());
        filterV = (TextView) getRootView().findViewById(R.id.filter_text);
        getRootView().findViewById(R.id.filter_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter box and the tab view's filter action both end in onSortByFilter.
                if (onAction != null) {
                    onAction.onSortByFilter();
                }
            }
        });
        tabView.setOnAction(new ForumTabHeadView.OnAction() {
            @Override
            public void onHotChange(boolean isChecked) {
                if (onAction != null) {
                    onAction.onHotChange(isChecked);
                }
            }

            @Override
            public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean typesBean) {
                // Clears every type before marking the tapped one, so only one stays selected.
                // This changes the bound data itself, so data must be bound before any tap.
                if (getData().getTypes() != null && getData().getTypes().getTypes() != null) {
                    for (ThreadCircle.TypesBeanX.TypesBean type : getData().getTypes().getTypes()) {
                        type.select = false;
                    }
                }
                typesBean.select = true;
                if (onAction != null) {
                    onAction.onTypeChange(typesBean);
                }
            }

            @Override
            public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX sortBean) {
                if (getData().getSorts() != null && getData().getSorts().getTypes() != null) {
                    for (ThreadCircle.SortsBean.TypesBeanXX sort : getData().getSorts().getTypes()) {
                        sort.select = false;
                    }
                }
                // The default sort has id -1 and stays unmarked. For example, tapping id 5 marks
                // it, while tapping -1 leaves every sort clear.
                sortBean.select = sortBean.getId() != -1;
                if (onAction != null) {
                    onAction.onSortChange(sortBean);
                }
            }

            @Override
            public void onOrderChange(ThreadCircle.OrdersBean orderBean) {
                if (onAction != null) {
                    onAction.onOrderChange(orderBean);
                }
            }

            @Override
            public void onSortByFilter() {
                if (onAction != null) {
                    onAction.onSortByFilter();
                }
            }
        });
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public void bindView(ThreadCircle data) {
        // Both children get the same object, so select flags changed here reach the tab view when
        // it is bound again.
        infoView.setData(data);
        tabView.setData(data);
    }

    /**
     * 筛选条件不为空时"筛选"高亮
     */
    public void setFilterBox(boolean isFilterEmpty) {
        // isFilterEmpty true gives grey_dark; false gives the link colour.
        filterV.setTextColor(getContext().getResources().getColor(isFilterEmpty ? R.color.grey_dark : R.color.link));
    }
}
