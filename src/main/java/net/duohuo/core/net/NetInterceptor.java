/*
 * Optional hook, found through Ioc, that edits outgoing requests and can block delivered results.
 */
package net.duohuo.core.net;

import okhttp3.Request;

/**
 * 请求拦截: 发出前修改请求, 返回后决定是否继续交给Task(false表示拦下)
 */
public interface NetInterceptor {
    void onRequest(Request.Builder request);

    boolean onResult(Result result);
}
