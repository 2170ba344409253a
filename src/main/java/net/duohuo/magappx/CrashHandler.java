/*
 * Logs each uncaught exception with its thread name and then passes it on to the earlier default
 * handler.
 */
package net.duohuo.magappx;

import android.util.Log;

/**
 * 全局未捕获异常：记录日志后交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Read when the handler is constructed, so it holds whatever default was set before this one
     * is installed.
     */
    Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
