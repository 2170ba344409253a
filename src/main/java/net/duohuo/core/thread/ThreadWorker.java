/*
 * Runs each Task on a shared pool and sends the end signal afterward.
 */
package net.duohuo.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在线程池中执行Task
 */
public class ThreadWorker {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so tasks are not queued behind
     * each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.doInBackground();
                } finally {
                    task.transfer(null, Task.WHAT_END);
                }
            }
        });
    }
}
