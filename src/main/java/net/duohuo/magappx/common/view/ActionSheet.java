/*
 * Bottom-anchored dialog with a transparent window. It holds a white box of rows, an 8dp gap, and
 * a cancel row that only dismisses. setItems records where its rows begin in the box and whether
 * the items are strings. onClick uses those two values to turn a row's tag back into either an
 * index or the list element.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的选项单：addItemView 加的行在前，setItems 的行在后，最下面是"取消"。
 * 点击的行按其 tag(行号)回调：字符串选项回调行号，列表选项回调列表元素
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

    public interface OnActionClickListener<T> {
        void onAction(T item);
    }

    /**
     * Holds the addItemView rows first, then the setItems rows.
     */
    LinearLayout itemsBox;
    /**
     * The list from the latest setItems, indexed by tag minus itemStart.
     */
    List<?> items;
    boolean stringItems;
    /**
     * Number of rows already in the box when the items were added. For example, after two
     * addItemView rows, setItems("a","b") tags its rows "2" and "3", and tapping "b" passes 3 for
     * string items.
     */
    int itemStart;
    OnActionClickListener onActionClickListener;

    public ActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        itemsBox = new LinearLayout(context);
        itemsBox.setOrientation(LinearLayout.VERTICAL);
        itemsBox.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = IUtil.dip2px(context, 8);
        root.addView(itemsBox, params);
        View cancelV = itemView("取消");
        cancelV.setBackgroundColor(Color.WHITE);
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancelV);
        setContentView(root);
        Window window = getWindow();
        // A transparent window background leaves only the white rows and the gap visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The slide animation is set through the window attributes.
        window.getAttributes().windowAnimations = R.style.AnimBottom;
    }

    View itemView(String name) {
        // Inflating with a null parent drops the layout params of the item layout's root.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.action_sheet_item, null);
        ((TextView) v.findViewById(R.id.name)).setText(name);
        return v;
    }

    public void addItemView(View view) {
        itemsBox.addView(view);
    }

    public void setItems(String... items) {
        stringItems = true;
        addItems(Arrays.asList(items));
    }

    public void setItems(List<?> items) {
        stringItems = false;
        // The list is copied, so later changes to the caller's list cannot shift the indexes used
        // in onClick.
        addItems(new ArrayList<Object>(items));
    }

    void addItems(List<?> list) {
        items = list;
        itemStart = itemsBox.getChildCount();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Non-string items are converted with fastjson, and their "name" property becomes the
            // row label.
            View v = itemView(item instanceof String ? (String) item : ((JSONObject) JSON.toJSON(item)).getString("name"));
            // The tag is stored as a string and parsed back in onClick.
            v.setTag(String.valueOf(itemStart + i));
            v.setOnClickListener(this);
            itemsBox.addView(v);
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        onActionClickListener = listener;
    }

    public void show(Activity activity) {
        show();
        // Widens the window to full width once the dialog is showing.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int index = Integer.parseInt(String.valueOf(v.getTag()));
        // 先回调再关闭: 网页选图在 dismiss 里据 onAction 设的标记判断用户是否已选
        if (onActionClickListener != null) {
            // For a list, the element at tag minus itemStart is passed. For strings, or when no
            // list was set, the raw row index is passed.
            onActionClickListener.onAction(stringItems || items == null ? index : items.get(index - itemStart));
        }
        dismiss();
    }
}
