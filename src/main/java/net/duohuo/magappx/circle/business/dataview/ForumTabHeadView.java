/*
 * Draws a filter bar above a forum's thread list, with a type picker, a classification picker, an
 * order picker and a filter button. Each picker fills the shared commonList from the bound
 * ThreadCircle and shows it in an ActionSheet. On a pick it updates the bar's labels through
 * resetOtherView and reports the choice to the OnAction listener, if one is set. isClickElite, set
 * by the type picker, and hasClassify, set in bindView, carry state between the pickers and
 * resetOtherView. Data must be bound before any picker is tapped, because each one reads
 * getData().
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.view.ActionSheet;

public class ForumTabHeadView extends DataView<ThreadCircle> {

    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.selectTv)
    TextView selectTv;
    @BindView(R.id.classifyTv)
    TextView classifyTv;
    @BindView(R.id.orderTv)
    TextView orderTv;

    @BindView(R.id.all)
    LinearLayout allV;
    @BindView(R.id.forumClassify)
    LinearLayout forumClassifyV;
    @BindView(R.id.forumOrder)
    LinearLayout forumOrderV;
    @BindView(R.id.filterBox)
    LinearLayout filterBox;

    @BindView(R.id.empty)
    View emptyV;

    @BindColor(R.color.link)
    int link;

    @BindColor(R.color.grey_light)
    int greyLight;

    /**
     * 是否选中了精华帖
     */
    private boolean isClickElite;

    /**
     * True when the bound circle has sorts; resetOtherView changes the filter button only while
     * this is set.
     */
    private boolean hasClassify;

    /**
     * Raw list shared by all three pickers and cleared each time one opens, so it holds only the
     * items of the latest sheet.
     */
    List commonList = new ArrayList<>();

    public ForumTabHeadView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.circle_head_data_view, null);
        setView(view);
    }

    @Override
    public void bindView(ThreadCircle data) {
        // 是否显示主题分类
        hasClassify = data.getSorts() != null;
        // INVISIBLE keeps the classify slot's space, so the other tabs do not shift when it is
        // hidden.
        forumClassifyV.setVisibility(hasClassify ? View.VISIBLE : View.INVISIBLE);

    }


    @OnClick(R.id.all)
    public void allClick(View v) {
        ActionSheet action = new ActionSheet(context);

        ThreadCircle data = getData();

        commonList.clear();

        // Two local entries go before the circle's own types: id -1 for the default view and id -2
        // for elite threads; the pick handler tells them apart by these ids.
        ThreadCircle.TypesBeanX.TypesBean commonBeanX = new ThreadCircle.TypesBeanX.TypesBean();
        commonBeanX.setId(-1);
        commonBeanX.setName("默认");
        commonList.add(commonBeanX);

        ThreadCircle.TypesBeanX.TypesBean attrBeanX = new ThreadCircle.TypesBeanX.TypesBean();
        attrBeanX.setId(-2);
        attrBeanX.setName("精华帖");
        commonList.add(attrBeanX);

        if (data.getTypes() != null && data.getTypes().getTypes() != null) {
            commonList.addAll(data.getTypes().getTypes());
        }


        View itemView = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);

        (itemView.findViewById(R.id.name)).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.des)).setText("类别");
        action.addItemView(itemView);
        action.setItems(commonList);
        // Needs an Activity context; any other context makes this cast throw.
        action.show((Activity) context);

        action.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onAction(Object object) {
                // Reset on every pick, so choosing the default or a real type always leaves elite
                // mode.
                isClickElite = false;

                ThreadCircle.TypesBeanX.TypesBean data = (ThreadCircle.TypesBeanX.TypesBean) object;
                if (data.getId() == -1 || data.getId() == -2) {
                    if (-2 == data.getId()) {
                        isClickElite = true;
                    }
                    // Elite pick (id -2) gives resetOtherView("精华帖","分类","排序",0), which resets the
                    // other two labels and hides the filter button; default pick (id -1) gives
                    // ("全部",null,null,-1), which changes only the first label.
                    resetOtherView(isClickElite ? "精华帖" : "全部", isClickElite ? "分类" : null, isClickElite ? "排序" : null, isClickElite ? 0 : -1);
                    if (onAction != null) {
                        onAction.onHotChange(isClickElite);
                    }
                } else {
                    // A real type shows its name and leaves the other labels and the filter button
                    // as they are.
                    resetOtherView(data.getName(), null, null, -1);
                    if (onAction != null) {
                        onAction.onTypeChange(data);
                    }
                }
            }
        });
    }

    @OnClick(R.id.forumClassify)
    public void forumClassifyClick() {
        ActionSheet action = new ActionSheet(context);

        ThreadCircle data = getData();

        commonList.clear();

        ThreadCircle.SortsBean.TypesBeanXX common = new ThreadCircle.SortsBean.TypesBeanXX();
        common.setName("默认");
        common.setId(-1);
        commonList.add(common);
        if (data.getSorts() != null && data.getSorts().getTypes() != null) {
            commonList.addAll(data.getSorts().getTypes());
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);
        (itemView.findViewById(R.id.name)).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.des)).setText("分类信息");
        action.addItemView(itemView);
        action.setItems(commonList);
        action.show((Activity) context);

        action.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onAction(Object object) {
                ThreadCircle.SortsBean.TypesBeanXX data = (ThreadCircle.SortsBean.TypesBeanXX) object;
                String classifyName;
                // Default (id -1) puts back the 分类 label and hides the filter button; any other
                // choice shows its own name and shows the button, in both cases only while
                // hasClassify is true.
                if (data.getId() == -1) {
                    classifyName = "分类";
                    resetOtherView(null, classifyName, null, 0);
                } else {
                    classifyName = data.getName();
                    resetOtherView(null, classifyName, null, 1);
                }

                if (onAction != null) {
                    onAction.onSortChange(data);
                }
            }
        });
    }

    @OnClick(R.id.forumOrder)
    public void forumOrderClick() {
        ActionSheet action = new ActionSheet(context);

        ThreadCircle data = getData();

        commonList.clear();

        // No default entry is added here; the items come only from the circle's orders, and a null
        // list adds nothing.
        if (data.getOrders() != null) {
            commonList.addAll(data.getOrders());
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);
        (itemView.findViewById(R.id.name)).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.des)).setText("排序");
        action.addItemView(itemView);
        action.setItems(commonList);
        action.show((Activity) context);


        action.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
            @Override
            public void onAction(Object data) {

                ThreadCircle.OrdersBean orderData = (ThreadCircle.OrdersBean) data;

                // The listener hears the pick before the labels change.
                if (onAction != null) {
                    onAction.onOrderChange(orderData);
                }

                // An order named 默认 shows the generic 排序 label; any other order shows its own
                // name.
                String val = "默认".equals(orderData.getName()) ? "排序" : orderData.getName();
                resetOtherView(null, null, val, -1);
            }
        });

    }

    @OnClick(R.id.filterBox)
    public void filterBoxClick() {
        // Only forwarded; the bar keeps no filter state of its own.
        if (onAction != null) {
            onAction.onSortByFilter();
        }
    }

    /**
     * @param isFilterVisible 筛选按钮是否显示  0不可见  1可见  -1不改变
     */
    private void resetOtherView(String allName, String classifyName, String orderName, int isFilterVisible) {
        // A null or empty argument leaves its label alone, except the first: an empty allName
        // while isClickElite is true sets 全部, so picking a classification or order after elite
        // shows 全部 although isClickElite stays true.
        if (!TextUtils.isEmpty(allName)) {
            allTv.setText(allName);
        } else {
            if (isClickElite) {
                allTv.setText("全部");
            }
        }
        if (!TextUtils.isEmpty(classifyName)) {
            classifyTv.setText(classifyName);
        }
        if (!TextUtils.isEmpty(orderName)) {
            orderTv.setText(orderName);
        }
        // -1 leaves the button as it is; 0 and 1 apply only when hasClassify, so a circle without
        // sorts never has its filter button changed here.
        if (isFilterVisible != -1 && hasClassify) {
            filterBox.setVisibility(isFilterVisible == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setFilterBox(boolean visible) {

    }


    /**
     * Callbacks fired after a pick in the bar; each is skipped when no listener is set.
     */
    public interface OnAction {
        // 精华帖状态切换
        public void onHotChange(boolean isChecked);

        public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type);

        public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX data);

        public void onOrderChange(ThreadCircle.OrdersBean data);

        public void onSortByFilter();
    }


    /**
     * Set through setOnAction; while null, picks only update the labels.
     */
    OnAction onAction;

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }
}
