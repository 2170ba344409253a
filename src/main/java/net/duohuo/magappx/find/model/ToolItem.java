/*
 * Describes one tool tile that views can observe. A view registers a callback and is told through
 * notifyChange when the item changes. EditState is a separate observable holding the edit flag
 * shared by all tiles. Two items are treated as the same tool when their picId values match.
 */
package net.duohuo.magappx.find.model;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataObservable;

/**
 * 工具格子; marking 是工具的标识(保存的工具按它找回目录里的工具), isAdd 表示已添加到我的工具, 同一 picId 视为同一工具
 */
public class ToolItem implements DataObservable {
    public String marking;
    public String title;
    public String pic;
    public String picId;
    public String link;
    public boolean isAdd;

    /**
     * Marked transient so the registered listeners stay out of the serialized form.
     */
    transient List<DataChangeCallBack> callBacks = new ArrayList<>();

    @Override
    public void registerDataChangeCallBack(DataChangeCallBack callBack) {
        callBacks.add(callBack);
    }

    @Override
    public void unRegisterDataChangeCallBack(DataChangeCallBack callBack) {
        callBacks.remove(callBack);
    }

    public void notifyChange() {
        // Iterates over a copy, so a callback can register or unregister during dispatch without a
        // ConcurrentModificationException.
        for (DataChangeCallBack callBack : new ArrayList<>(callBacks)) {
            callBack.onDataChanged(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on picId; an item with a null picId equals nothing, not even itself.
        return o instanceof ToolItem && picId != null && picId.equals(((ToolItem) o).picId);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null picId and otherwise the hash of picId, which keeps it consistent
        // with equals.
        return picId == null ? 0 : picId.hashCode();
    }

    /**
     * 所有格子共用的编辑状态
     */
    public static class EditState implements DataObservable {
        public boolean isEdit;

        /**
         * Holds one callback for each tile bound to this state.
         */
        List<DataChangeCallBack> callBacks = new ArrayList<>();

        @Override
        public void registerDataChangeCallBack(DataChangeCallBack callBack) {
            callBacks.add(callBack);
        }

        @Override
        public void unRegisterDataChangeCallBack(DataChangeCallBack callBack) {
            callBacks.remove(callBack);
        }

        /**
         * 编辑状态切换后, 让每个格子重新绑定
         */
        public void notifyChange() {
            // Iterates over a copy, so a callback can register or unregister during dispatch.
            for (DataChangeCallBack callBack : new ArrayList<>(callBacks)) {
                callBack.onDataChanged(this);
            }
        }
    }
}
