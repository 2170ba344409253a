/*
 * Lets data objects notify registered callbacks with their new value when they change.
 */
package net.duohuo.core.dataview;

/**
 * 可被DataView监听变化的数据
 */
public interface DataObservable {

    interface DataChangeCallBack<T> {
        void onDataChanged(T newData);
    }

    void registerDataChangeCallBack(DataChangeCallBack callBack);

    void unRegisterDataChangeCallBack(DataChangeCallBack callBack);
}
