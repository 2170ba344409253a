/*
 * Pages rows of one DhDB bean type into a BeanAdapter, ten per page, newest first by the timestamp
 * column. refresh resets to the first page, which clears the adapter before filling it. Each
 * further getPageDate call appends the next page. Registered callbacks run after every load, and
 * hasMore tells callers whether to request another page.
 */
package net.duohuo.magappx.chat.util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

public class DbDataPage {
    DhDB db;

    List<OnLoadSuccessCallBack> onLoadSuccessCallBacks = new ArrayList<>();

    Class type;
    BeanAdapter adapter;

    public DbDataPage(Type type, BeanAdapter adapter) {
        this.adapter = adapter;
        this.type = (Class) type;
        db = Ioc.get(DhDB.class);
    }

    public Boolean hasMore() {
        return hasMore;
    }

    boolean singlePage = false;

    public void setSinglePage() {
        this.singlePage = true;
    }

    boolean hasMore = true;
    /**
     * Starts at -1 so the first getPageDate call loads page 0.
     */
    int page = -1;

    public void refresh() {
        hasMore = true;
        page = -1;
        getPageDate();
    }

    public void getPageDate() {
        page++;
        // In single-page mode, only page 0 is ever loaded.
        if (singlePage && page > 0) {
            return;
        }
        // The offset is page * 10; for example, page 2 reads rows 20 to 29.
        List list = db.queryList(type, " 1=1 ORDER BY timestamp desc LIMIT ? ,10", page * 10);
        // Any non-empty page, even one shorter than ten rows, keeps hasMore true, so paging ends
        // after a load that returns nothing.
        if (list != null && list.size() > 0) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (singlePage) {
            hasMore = false;
        }
        // The adapter is cleared only when loading the first page, so later pages append.
        if (page == 0) {
            adapter.clear();
        }
        adapter.addAll(list);
        for (OnLoadSuccessCallBack callBack : onLoadSuccessCallBacks) {
            callBack.onLoadSuccess();
        }
    }

    public void addOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack){
        // A callback that is already registered is not added again.
        if(!onLoadSuccessCallBacks.contains(callBack)){
            this.onLoadSuccessCallBacks.add(callBack);
        }
    }

    public interface OnLoadSuccessCallBack {
        void onLoadSuccess();
    }

}
