/*
 * Tracks live activities and foreground/background changes through one set of lifecycle callbacks.
 * The application must register the callbacks itself, or nothing is recorded. The activity list is
 * shared by getCurrentActivity and popUntil, and popUntil always does its work on the main thread.
 * The started counter fires the callback on transitions between zero and one.
 */
package net.duohuo.core.ioc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过生命周期回调记录Activity栈和前后台切换
 */
public class ActivityManager {

    public interface ForeBackCallback {
        void changeToForeground();

        void changeToBackground();
    }

    /**
     * Kept in creation order, so the last element is the most recently created activity that has
     * not been destroyed yet.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * Number of activities that are started but not yet stopped.
     */
    private int started = 0;

    private ForeBackCallback foreBackCallback;

    private Class<?> indexActivity;

    /**
     * Takes effect only after it is passed to Application.registerActivityLifecycleCallbacks.
     */
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Going from 0 to 1 means the app has become visible.
            started++;
            if (started == 1 && foreBackCallback != null) {
                foreBackCallback.changeToForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Going back to 0 means no activity is started, so the app is treated as being in the
            // background.
            started--;
            if (started == 0 && foreBackCallback != null) {
                foreBackCallback.changeToBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return callbacks;
    }

    /**
     * 栈顶未结束的Activity
     */
    public Activity getCurrentActivity() {
        // Scans from the top down and skips activities that are already finishing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        // If every activity is finishing, the topmost one is returned anyway. If the list is
        // empty, the result is null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void setForeBackCallback(ForeBackCallback foreBackCallback) {
        this.foreBackCallback = foreBackCallback;
    }

    public void setIndexActivity(Class<?> indexActivity) {
        this.indexActivity = indexActivity;
    }

    /**
     * 关闭该类最上面一个实例之上的所有Activity; 栈中没有它时全部关闭, 要找的是首页则重新打开首页
     */
    public void popUntil(final Class<?> activityClass) {
        Runnable pop = new Runnable() {
            @Override
            public void run() {
                // Finds the topmost instance of the class. For a stack [Index, A, B, C],
                // popUntil(A) stops at i = 1 and finishes B and C.
                int i = activities.size() - 1;
                while (i >= 0 && activities.get(i).getClass() != activityClass) {
                    i--;
                }
                // If the class is not found, i is -1 and every activity is finished. For the index
                // class, the index activity is started from the current top first, so the app
                // still has an activity left.
                if (i < 0 && activityClass == indexActivity && !activities.isEmpty()) {
                    Activity top = activities.get(activities.size() - 1);
                    top.startActivity(new Intent(top, indexActivity));
                }
                // Iterates over a copy of the range, so the loop is unaffected if the list changes
                // while activities are finishing.
                for (Activity activity : new ArrayList<Activity>(activities.subList(i + 1, activities.size()))) {
                    activity.finish();
                }
            }
        };
        // The list is otherwise changed by lifecycle callbacks on the main thread, so the pop runs
        // there as well.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pop.run();
        } else {
            new Handler(Looper.getMainLooper()).post(pop);
        }
    }
}
