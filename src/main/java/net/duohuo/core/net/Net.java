/*
 * Builds one HTTP request from a URL and ordered parameters and sends it asynchronously through
 * the OkHttpClient held in the container. get, post, upload and download each build a request
 * builder and pass it to send. send shows progress, applies the optional interceptor, may deliver
 * a cached body first, and retries a failed call once when configured. Results go through the
 * task's buildResult on the calling or network thread, then to onResult on the main thread.
 * Failures reach onError.
 */
package net.duohuo.core.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import net.duohuo.core.Const;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.net.cache.CachePolicy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一个请求: url和参数, 经Ioc中的OkHttpClient异步发出; 结果和错误都在主线程交给Task
 */
public class Net {

    /**
     * Bound to the main looper. Every callback to the task is posted through it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private String url;

    /**
     * Insertion order is kept, so query and form fields go out in the order they were added. Null
     * values are skipped when sending.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    private boolean showProgress = true;

    private String progressMsg = "加载中...";

    /**
     * Null means the response is neither read from the cache nor written to it.
     */
    private CachePolicy cachePolicy;

    private Loading loading;

    public static Net url(String url) {
        Net net = new Net();
        net.url = url;
        return net;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Net param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public Net showProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public void progressMsg(String progressMsg) {
        this.progressMsg = progressMsg;
    }

    public void cache() {
        cache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
    }

    public void cache(CachePolicy policy) {
        this.cachePolicy = policy;
    }

    /**
     * 请求开始时icon开始转, 结束时停止
     */
    public void loading(LoadingIcon icon) {
        this.loading = icon;
    }

    /**
     * Replaces any LoadingIcon set through loading, because both share one field.
     */
    public Loading loadView(View view) {
        loading = new Loading(view);
        return loading;
    }

    public void get(Task task) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparsable URL becomes a null builder, which send turns into onError.
        if (httpUrl == null) {
            send(null, task, null);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                // Appended after any query already in the URL, with each value turned into text by
                // String.valueOf.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(builder.build()), task, null);
    }

    public void post(Task task) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder request = request();
        send(request == null ? null : request.post(body.build()), task, null);
    }

    /**
     * multipart的post, File参数作为文件上传
     */
    public void upload(Task task) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // File values go up as file parts using the file's own name and a generic binary type.
            // Other non-null values become text parts.
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else if (value != null) {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        Request.Builder request = request();
        send(request == null ? null : request.post(body.build()), task, null);
    }

    /**
     * 下载到savePath, 成功后onResult收到该File
     */
    public void download(String savePath, Task task) {
        // Sends a plain GET without the parameters. The non-null target file switches send to save
        // mode and disables the cache read.
        send(request(), task, new File(savePath));
    }

    /**
     * Null when the URL cannot be parsed. The callers pass that null on to send.
     */
    private Request.Builder request() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl == null ? null : new Request.Builder().url(httpUrl);
    }

    /**
     * Runs at once on the main thread. Otherwise it posts, so order is preserved among posted
     * runnables.
     */
    private static void runInUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private void send(final Request.Builder builder, final Task task, final File saveTo) {
        // A one-element array lets the show runnable and the finish runnable share the dialog that
        // is created later.
        final ProgressDialog[] dialog = new ProgressDialog[1];
        runInUI(new Runnable() {
            @Override
            public void run() {
                Activity activity = Ioc.getCurrentActivity();
                // A dialog is shown only when a current activity exists and is not finishing.
                if (showProgress && activity != null && !activity.isFinishing()) {
                    dialog[0] = ProgressDialog.show(activity, null, progressMsg);
                }
                if (loading != null) {
                    loading.loading();
                }
            }
        });
        // Closes the dialog and stops the loading view. It runs once, with the final network
        // result or the error.
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (dialog[0] != null && dialog[0].isShowing()) {
                    try {
                        dialog[0].dismiss();
                    } catch (Exception e) {
                        // 窗口已不在
                    }
                }
                if (loading != null) {
                    loading.stopLoading();
                }
            }
        };
        if (builder == null) {
            error(task, finish);
            return;
        }
        // Null when no interceptor is bound, because the interface cannot be auto-created.
        final NetInterceptor interceptor = Ioc.get(NetInterceptor.class);
        if (interceptor != null) {
            interceptor.onRequest(builder);
        }
        // The parameters are copied now, so the key used to read the cache and the key used to
        // write it match.
        final Map<String, Object> cacheParams = new LinkedHashMap<String, Object>(params);
        if (cachePolicy == CachePolicy.POLICY_BEFORE_AND_AFTER_NET && saveTo == null) {
            final String cached = Ioc.get(CacheManager.class).get(url, cacheParams);
            if (!TextUtils.isEmpty(cached)) {
                // 先于网络结果进入主线程队列, 所以总是先到
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // finish is null here, so the progress indicator stays up until the
                        // network result arrives.
                        deliver(task, new Result(cached, null), interceptor, null);
                    }
                });
            }
        }
        final Request request = builder.build();
        final OkHttpClient client = Ioc.get(OkHttpClient.class);
        client.newCall(request).enqueue(new Callback() {
            // Stored on this callback object, so re-enqueuing the same object allows only one
            // retry.
            boolean retried = false;

            @Override
            public void onFailure(Call call, IOException e) {
                if (Const.net_error_try && !retried) {
                    retried = true;
                    client.newCall(request).enqueue(this);
                    return;
                }
                error(task, finish);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any non-2xx status is treated as a network error.
                    if (!response.isSuccessful()) {
                        error(task, finish);
                    } else if (saveTo != null) {
                        save(response, saveTo);
                        // In save mode, onResult receives the File and getResult returns null.
                        task.result = null;
                        deliverBuilt(task, saveTo, finish);
                    } else {
                        // The body is read on the network thread, before anything is posted to the
                        // main thread.
                        String body = response.body().string();
                        Result result = new Result(body, response);
                        // 只缓存成功的结果
                        if (cachePolicy != null && result.success()) {
                            Ioc.get(CacheManager.class).create(url, cacheParams, body);
                        }
                        deliver(task, result, interceptor, finish);
                    }
                } catch (Exception e) {
                    error(task, finish);
                } finally {
                    // Runs on every path, including the error paths, so the connection is
                    // released.
                    response.close();
                }
            }
        });
    }

    /**
     * Creates missing parent directories, then copies the body in 8 KB chunks. The output stream
     * is closed even if the copy fails.
     */
    private static void save(Response response, File file) throws IOException {
        file.getParentFile().mkdirs();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }

    /**
     * buildResult在当前(工作)线程, 拦截器和onResult在主线程; finish为空表示还有后续结果(缓存先到)
     */
    private static void deliver(final Task task, final Result result, final NetInterceptor interceptor, final Runnable finish) {
        // Set before buildResult, so buildResult can read getResult.
        task.result = result;
        final Object built = task.buildResult(result);
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (finish != null) {
                    finish.run();
                }
                // Set again on the main thread because a cached delivery and a network delivery
                // each overwrite this field. This makes getResult match the value passed to
                // onResult.
                task.result = result;
                // When the interceptor returns false, onResult is skipped, but finish has already
                // closed the progress indicator.
                if (interceptor == null || interceptor.onResult(result)) {
                    task.onResult(built);
                }
            }
        });
    }

    /**
     * Used for downloads, so the interceptor is not consulted.
     */
    private static void deliverBuilt(final Task task, final Object built, final Runnable finish) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                finish.run();
                task.onResult(built);
            }
        });
    }

    private static void error(final Task task, final Runnable finish) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                finish.run();
                task.onError();
            }
        });
    }
}
