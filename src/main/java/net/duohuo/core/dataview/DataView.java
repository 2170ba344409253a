/*
 * Base for views that show one data object. A layout is bound with ButterKnife, tagged with this
 * instance and kept hidden until setData supplies data. setData and reset move the change callback
 * from the old DataObservable data to the new one, and each change re-runs the subclass's bindView
 * on the stored data. Adapters can attach a position, the adapter, a click listener and extra
 * objects. A layout must be set, by a constructor or setView, before setData or unBind.
 */
package net.duohuo.core.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.BeanAdapter;

/**
 * 实现了DataView 的正式支持数据通知的类
 *
 * @param <T>
 */
public abstract class DataView<T> implements DataObservable.DataChangeCallBack<T> {

    /**
     * Scratch values for set and get; after setExtras, writes go into the caller's map.
     */
    Map<String, Object> extras = new HashMap<String, Object>();

    protected Context context;

    public Context getContext() {
        return context;
    }

    public DataView(Context context) {
        this.context = context;
    }

    Unbinder unbinder;

    public void setView(final View layout) {
        this.layout = layout;
        unbinder = ButterKnife.bind(this, layout);
        ProxyTool.inject(this);
        // The tag lets fromViewTag recover this instance from the view.
        layout.setTag(this);
        // 未设置数据前默认不显示
        if (!visible) {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * DataView 绑定的到的View对象
     */
    protected View layout;
    /**
     * 数据对象
     */
    protected T data;
    protected BeanAdapter.OnItemClickListener onItemClickListener;
    protected boolean visible;

    /**
     * 构造DataView
     *
     * @param layout  不为空
     * @param context 不为空
     */
    public DataView(Context context, View layout) {
        this.context = context;
        setView(layout);
    }

    /**
     * 构造DataView
     *
     * @param context  不为空
     * @param layoutId 要加载的布局
     */
    public DataView(Context context, int layoutId) {
        this.context = context;
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        setView(layout);
    }

    /**
     * 刷新视图， 将data的数据绑定到视图上
     *
     * @param object 不为空
     */
    public void setData(T object) {
        // The old data must be unregistered before it is replaced; afterwards its reference is
        // gone and its callback could no longer be removed.
        reset();
        this.data = object;
        if (data instanceof DataObservable) {
            ((DataObservable) data).registerDataChangeCallBack(this);
        }
        // getRootView is null if no layout was set, so setView must come first.
        getRootView().setVisibility(View.VISIBLE);
        notifyChange();
    }

    public void reset() {
        if (data != null && data instanceof DataObservable) {
            ((DataObservable) data).unRegisterDataChangeCallBack(this);
        }
    }

    /**
     * @return 如果绑定的T类型没有设置则未空
     */
    public T getData() {
        return data;
    }

    /**
     * @return 获取视图的跟布局
     */
    public View getRootView() {
        return layout;
    }

    public void setRootView(View rootView) {
        this.layout = rootView;
        layout.setTag(this);
    }

    /**
     * 子类需要实现的刷新的方法
     *
     * @param data 刷新视图 用
     */
    public abstract void bindView(T data);

    /**
     * 用当前数据重新绑定视图
     */
    public void notifyChange() {
        bindView(data);
    }

    /**
     * 添加视图到容器中，如果视图已有父容器会先从中移除;
     * Android view的树结构是多叉树
     */
    public void addToView(ViewGroup group) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A view may have only one parent, and Android's addView throws for a child that already
        // has one, hence the removal.
        ViewGroup p = (ViewGroup) layout.getParent();
        // 可能有重复的关系
        if (p != null) {
            p.removeView(layout);
        }
        group.addView(layout, params);
    }

    /**
     * 根据View 的Tag属性获取DataView
     *
     * @param v 有正确的DataView 就不为空，但也许有错误的可能。请务必了解View 清楚DataView
     */
    public static DataView fromViewTag(View v) {
        return (DataView) v.getTag();
    }

    @Override
    public void onDataChanged(T newData) {
        notifyChange();
    }


    /**
     * 解绑
     */
    public void unBind() {
        // unbinder exists only after setView has run.
        unbinder.unbind();
    }

    /**
     * 存储需要的暂时对象
     */
    public <M> void set(String key, M t) {
        extras.put(key, t);
    }

    public <M> M get(String key) {
        // Unchecked cast: a wrong M shows up as ClassCastException where the caller uses the
        // value, and a missing key gives null.
        return (M) extras.get(key);
    }


    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setOnItemClickListener(BeanAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public BeanAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BeanAdapter adapter) {
        this.adapter = adapter;
    }

    int position = 0;
    BeanAdapter adapter;
}
