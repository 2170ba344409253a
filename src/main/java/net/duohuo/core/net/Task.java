/*
 * Callback for one Net request, typed by what buildResult produces.
 */
package net.duohuo.core.net;

import android.widget.Toast;

import net.duohuo.core.ioc.Ioc;

/**
 * 网络请求回调: buildResult在工作线程把Result转为onResult的参数(默认Result本身),
 * onResult/onError在主线程
 */
public abstract class Task<T> {

    /**
     * Set by Net while delivering a result. It is null in download mode and on errors.
     */
    Result result;

    public void onResult(T result) {
    }

    /**
     * 网络失败(连不上, http错误)时调用, 默认提示网络异常
     */
    public void onError() {
        // The toast is skipped when no application context has been set.
        if (Ioc.getApplicationContext() != null) {
            Toast.makeText(Ioc.getApplicationContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    public Object buildResult(Result result) {
        return result;
    }

    public Result getResult() {
        return result;
    }
}
