/*
 * Loads pages of a list from a Net request into a BeanAdapter. next sends the request with p and
 * step unless in single-page mode; the Task builds the list in buildResult, with a DataBuilder or
 * by parsing the result's list, and writes it into the adapter in onResult. The shared fields
 * page, loading, hasMore and generation keep one request in flight, end paging when a page comes
 * back shorter than step, and let refresh discard requests started before it. Registered callbacks
 * run after each accepted result.
 */
package net.duohuo.core.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;

/**
 * 分页加载到适配器: 每页请求带 p(从1开始) 和 step(默认20), 第一页替换, 之后追加
 */
public class DataPage {

    public interface DataBuilder {
        List buildList(Result result, int page);
    }

    public interface OnLoadSuccessCallBack {
        void onLoadSuccess(Task task, int page);
    }

    private static final int DEFAULT_STEP = 20;

    private final Net net;

    private final Type type;

    private final BeanAdapter adapter;

    /**
     * Run in registration order; adding the same callback twice has no effect.
     */
    private final List<OnLoadSuccessCallBack> callBacks = new ArrayList<OnLoadSuccessCallBack>();

    private DataBuilder dataBuilder;

    private String key;

    /**
     * In single-page mode no p or step params are sent and hasMore becomes false after the first
     * result.
     */
    private boolean singlePage;

    /**
     * Last page requested; 0 means nothing has been requested yet.
     */
    private int page = 0;

    private boolean hasMore = true;

    /**
     * True while a request is outstanding, so further next calls are ignored until it finishes or
     * fails.
     */
    private boolean loading;

    /**
     * refresh后旧请求的结果不再使用
     */
    private int generation = 0;

    public DataPage(Net net, Type type, BeanAdapter adapter) {
        this.net = net;
        this.type = type;
        this.adapter = adapter;
    }

    /**
     * 按该字段去掉后面页中重复的项
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void singlePage() {
        singlePage = true;
    }

    public void setDataBuilder(DataBuilder dataBuilder) {
        this.dataBuilder = dataBuilder;
    }

    public void addOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public Boolean hasMore() {
        return hasMore;
    }

    public void refresh() {
        // Bumping generation makes callbacks of requests still in flight return early, and
        // clearing loading lets the new first page start at once.
        generation++;
        page = 0;
        hasMore = true;
        loading = false;
        next();
    }

    public void next() {
        // Calls while a page is loading or after the last page are ignored.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        page++;
        final int thisPage = page;
        final int thisGeneration = generation;
        // Index where this page's items start: page 1 replaces from 0, later pages from the
        // current size, e.g. 40 after two full pages of 20.
        final int base = thisPage == 1 ? 0 : adapter.getValues().size();
        if (!singlePage) {
            // Sets p on the shared Net, overwriting the previous page number.
            net.param("p", thisPage);
            // A step the caller already set is kept; only a missing one defaults to 20.
            if (net.getParam("step") == null) {
                net.param("step", DEFAULT_STEP);
            }
        }
        net.get(new Task() {
            @Override
            public void onResult(Object built) {
                // Results from before a refresh are dropped without touching the adapter, paging
                // state or callbacks.
                if (thisGeneration != generation) {
                    return;
                }
                loading = false;
                List list = (List) built;
                // Counts raw items in the result's list when present, else the built list, so
                // filtering in a DataBuilder does not end paging early; e.g. 20 raw items turning
                // into 15 rows with step 20 still means more pages.
                int size = getResult().getList() != null ? getResult().getList().size() : list == null ? 0 : list.size();
                // The step is re-read from the Net param, and any page shorter than it ends
                // paging.
                hasMore = !singlePage && size >= step();
                // A successful result with a null built list still clears this page's range; a
                // failed result with no list leaves the adapter untouched.
                if (list != null || getResult().success()) {
                    // 同一页可能先后收到缓存和网络的结果, 后到的替换先到的
                    List values = adapter.getValues();
                    // Clamped with min so that an adapter shorter than base, e.g. base 40 with 35
                    // items, clears nothing instead of throwing.
                    values.subList(Math.min(base, values.size()), values.size()).clear();
                    adapter.addAll(list == null ? null : distinct(values, list));
                }
                // Iterates a copy so a callback may add callbacks during the loop; callbacks run
                // for failed results too.
                for (OnLoadSuccessCallBack callBack : new ArrayList<OnLoadSuccessCallBack>(callBacks)) {
                    callBack.onLoadSuccess(this, thisPage);
                }
            }

            @Override
            public Object buildResult(Result result) {
                if (dataBuilder != null) {
                    // A DataBuilder takes over entirely, including for failed results.
                    return dataBuilder.buildList(result, thisPage);
                }
                JSONArray array = result.getList();
                if (!result.success() || array == null) {
                    return null;
                }
                // A Class type parses each element into that class; any other Type yields
                // TypeBeans resolved by their _type.
                return type instanceof Class ? JSON.parseArray(array.toJSONString(), (Class) type)
                        : TypeBean.parseList(array.toJSONString(), null);
            }

            @Override
            public void onError() {
                // Rolls page back so the next call requests the same page again, unless a refresh
                // has happened since.
                super.onError();
                if (thisGeneration != generation) {
                    return;
                }
                loading = false;
                page = thisPage - 1;
            }
        });
    }

    private int step() {
        try {
            // Falls back to 20 when step is missing or not numeric; String.valueOf(null) gives
            // "null", which fails to parse.
            return Integer.parseInt(String.valueOf(net.getParam("step")));
        } catch (NumberFormatException e) {
            return DEFAULT_STEP;
        }
    }

    private List distinct(List values, List list) {
        // Without a key no de-duplication happens.
        if (key == null) {
            return list;
        }
        // Seeds the keys from items left in the adapter, i.e. earlier pages, because this page's
        // range was already cleared.
        Set<Object> keys = new HashSet<Object>();
        for (Object value : values) {
            keys.add(keyOf(value));
        }
        List result = new ArrayList();
        for (Object item : list) {
            Object k = keyOf(item);
            // Items without a key are always kept; for a repeated key the first occurrence wins,
            // including repeats within the same page.
            if (k == null || keys.add(k)) {
                result.add(item);
            }
        }
        return result;
    }

    private Object keyOf(Object item) {
        Object data = item instanceof TypeBean ? ((TypeBean) item).getData() : item;
        try {
            // Converting to JSON reads the key the same way for beans and JSONObjects; non-object
            // data or a conversion error gives no key.
            Object json = JSON.toJSON(data);
            return json instanceof JSONObject ? ((JSONObject) json).get(key) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
