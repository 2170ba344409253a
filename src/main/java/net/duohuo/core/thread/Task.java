/*
 * A background job run by ThreadWorker. doInBackground runs on a pool thread, and transfer posts
 * values to doInUI on the main thread. The worker always sends a final message with what set to
 * WHAT_END.
 */
package net.duohuo.core.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务: doInBackground在工作线程, transfer把值交给主线程的doInUI;
 * doInBackground结束后doInUI再被调用一次(what为0)
 */
public class Task<T> {

    /**
     * The what value ThreadWorker sends after doInBackground returns or throws.
     */
    static final int WHAT_END = 0;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public Task(Context context) {
    }

    public void doInBackground() {
    }

    public void doInUI(Object obj, Integer what) {
    }

    /**
     * Posts to the main looper. Values transferred from one thread arrive in the order they were
     * sent.
     */
    public void transfer(final Object obj, final Integer what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doInUI(obj, what);
            }
        });
    }
}
