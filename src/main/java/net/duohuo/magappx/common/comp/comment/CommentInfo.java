/*
 * Holds a bar's configuration and its changeable state. The configuration is the comment, applaud
 * and share endpoints, the applaud request key/value and the comment extras; the state is
 * isApplaud and commentText. It also acts as an observable: views register callbacks and
 * notifyChange passes this object to each. Setters and field writes do not notify by themselves,
 * so after changing state the caller must call notifyChange for bound views to refresh.
 */
package net.duohuo.magappx.common.comp.comment;

import net.duohuo.core.dataview.DataObservable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页底部评论/点赞栏的配置和状态，改动后 notifyChange 刷新绑定的视图
 */
public class CommentInfo implements DataObservable {

    public boolean isApplaud;
    public String commentText;

    String commentUrl;
    /**
     * Insertion order is kept, so query parameters come out in the order added. Re-adding a key
     * replaces its value but keeps its first position.
     */
    Map<String, String> commentExtras = new LinkedHashMap<String, String>();
    String applaudAddUrl;
    String applaudCancelUrl;
    String applaudKey;
    String applaudValue;
    String shareUrl;
    String commentApplaudAddUrl;
    String commentApplaudCancelUrl;

    /**
     * Registration ignores duplicates, so a callback runs at most once per notifyChange.
     */
    List<DataChangeCallBack> callBacks = new ArrayList<DataChangeCallBack>();

    @Override
    public void registerDataChangeCallBack(DataChangeCallBack callBack) {
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    @Override
    public void unRegisterDataChangeCallBack(DataChangeCallBack callBack) {
        // Removing a callback that was never registered changes nothing.
        callBacks.remove(callBack);
    }

    public void notifyChange() {
        // Iterates over a copy, so a callback may register or unregister during notification
        // without a ConcurrentModificationException. Such a change takes effect from the next
        // notifyChange.
        for (DataChangeCallBack callBack : new ArrayList<DataChangeCallBack>(callBacks)) {
            callBack.onDataChanged(this);
        }
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public Map<String, String> getCommentExtras() {
        // Returns the live map; changes to it alter the next comment URL.
        return commentExtras;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public void addCommentExtra(String key, String value) {
        commentExtras.put(key, value);
    }

    public void setApplaudAddUrl(String applaudAddUrl) {
        this.applaudAddUrl = applaudAddUrl;
    }

    public void setApplaudCancelUrl(String applaudCancelUrl) {
        this.applaudCancelUrl = applaudCancelUrl;
    }

    public void setApplaudKey(String applaudKey) {
        this.applaudKey = applaudKey;
    }

    public void setApplaudValue(String applaudValue) {
        this.applaudValue = applaudValue;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCommentApplaudAddUrl() {
        return commentApplaudAddUrl;
    }

    public void setCommentApplaudAddUrl(String commentApplaudAddUrl) {
        this.commentApplaudAddUrl = commentApplaudAddUrl;
    }

    public String getCommentApplaudCancelUrl() {
        return commentApplaudCancelUrl;
    }

    public void setCommentApplaudCancelUrl(String commentApplaudCancelUrl) {
        this.commentApplaudCancelUrl = commentApplaudCancelUrl;
    }
}
