/*
 * A list adapter that renders each stored item with a DataView chosen by a type string. The type
 * comes from a TypeBean's type, else the adapter's viewType, else "default", and its DataView
 * class is looked up in this adapter's map before TypeBeanRegister. getView reuses a convertView
 * only when it was built for the same type and wrap layout, as recorded in a weak map, then pushes
 * extras, position, adapter, click listener and finally the data into the DataView. Every mutator
 * except setWrapLayout notifies the list.
 */
package net.duohuo.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.dataview.TypeBeanRegister;

/**
 * 用DataView显示每一行的适配器. 行的类型: TypeBean的type, 否则适配器的viewType, 否则"default";
 * DataView先找本适配器setDataView的, 再找TypeBeanRegister注册的
 */
public class BeanAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(Object data, int position);
    }

    /**
     * Also handed to DataView constructors and to TypeBeanRegister when building rows.
     */
    protected Activity context;

    private final String viewType;

    /**
     * Raw items in display order, possibly TypeBeans; getValues exposes this list itself, and
     * DataPage edits it directly.
     */
    private final List values = new ArrayList();

    /**
     * Per-adapter overrides from type string to DataView class, consulted before TypeBeanRegister.
     */
    private final Map<String, Class<? extends DataView>> dataViews = new HashMap<String, Class<? extends DataView>>();

    private final Map<String, Object> extras = new HashMap<String, Object>();

    /**
     * Records which type-and-wrap key each built row was made for; weak keys let discarded rows
     * drop out without explicit cleanup.
     */
    private final Map<View, String> rowTypes = new WeakHashMap<View, String>();

    private int wrapLayoutId;

    private int wrapContainerId;

    private OnItemClickListener onItemClickListener;

    public BeanAdapter(Activity context, String viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public void setDataView(String type, Class<? extends DataView> dataView) {
        dataViews.put(type, dataView);
    }

    public void addAll(List list) {
        if (list != null) {
            values.addAll(list);
        }
        // Notifies even when list is null, so addAll(null) works as a plain refresh.
        notifyDataSetChanged();
    }

    public void clear() {
        values.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index because position is an int; an out-of-range position throws
        // IndexOutOfBoundsException.
        values.remove(position);
        notifyDataSetChanged();
    }

    public List getValues() {
        return values;
    }

    /**
     * 保存的原始项(可能是TypeBean)
     */
    public Object getTItem(int position) {
        return values.get(position);
    }

    /**
     * 行的数据, TypeBean取其data
     */
    @Override
    public Object getItem(int position) {
        Object item = values.get(position);
        return item instanceof TypeBean ? ((TypeBean) item).getData() : item;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are removed.
        return position;
    }

    /**
     * 传给每个行DataView的附加值
     */
    public void set(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * 每行外面包一层layoutId的布局, DataView放进其中containerId的容器; 0为不包。
     * 调用方在 DataBuilder.buildList(工作线程)里设置, 所以这里不刷新列表, 随后加入数据时在主线程刷新
     */
    public void setWrapLayout(int layoutId, int containerId) {
        this.wrapLayoutId = layoutId;
        this.wrapContainerId = containerId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private String typeOf(Object item) {
        // A TypeBean with a null or empty type is treated like a plain item.
        if (item instanceof TypeBean && !TextUtils.isEmpty(((TypeBean) item).getType())) {
            return ((TypeBean) item).getType();
        }
        return TextUtils.isEmpty(viewType) ? "default" : viewType;
    }

    private DataView buildView(String type) {
        Class<? extends DataView> clazz = dataViews.get(type);
        if (clazz == null) {
            // Types not set on this adapter are built by the shared register.
            return TypeBeanRegister.instance().buildView(context, type);
        }
        try {
            // The DataView class must declare a constructor taking a Context; it may be
            // non-public.
            Constructor<? extends DataView> constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException("can not build " + clazz.getName(), e);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The reuse key joins type and wrap layout, e.g. "t|0" for type t without wrapping, so
        // changing the wrap layout stops old rows from being reused.
        String type = typeOf(values.get(position)) + "|" + wrapLayoutId;
        DataView dataView;
        View row;
        if (convertView != null && type.equals(rowTypes.get(convertView))) {
            row = convertView;
            // For wrapped rows the DataView comes from the tag set below.
            dataView = DataView.fromViewTag(row);
        } else {
            dataView = buildView(typeOf(values.get(position)));
            row = dataView.getRootView();
            if (wrapLayoutId != 0) {
                // Inflated against parent without attaching, so the list supplies the layout
                // params.
                row = LayoutInflater.from(context).inflate(wrapLayoutId, parent, false);
                dataView.addToView((ViewGroup) row.findViewById(wrapContainerId));
                // Tags the outer row so fromViewTag can find the DataView when the row is reused.
                row.setTag(dataView);
            }
            rowTypes.put(row, type);
        }
        // These setters run on every bind, not only at creation, because a recycled row may now
        // show another position.
        dataView.setExtras(extras);
        dataView.setPosition(position);
        dataView.setAdapter(this);
        dataView.setOnItemClickListener(onItemClickListener);
        // Unwraps TypeBeans so the DataView and click listener receive the data rather than the
        // wrapper.
        final Object data = getItem(position);
        if (onItemClickListener != null) {
            // A new listener is set on each bind so a recycled row reports its current item and
            // position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(data, position);
                }
            });
        }
        // Data is set last, once extras, position, adapter and listener are in place.
        dataView.setData(data);
        return row;
    }
}
