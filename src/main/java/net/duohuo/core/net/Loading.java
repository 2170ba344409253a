/*
 * A progress indicator that shows its view while a request runs and hides it with GONE when the
 * request stops.
 */
package net.duohuo.core.net;

import android.view.View;

/**
 * 请求进行中显示的view
 */
public class Loading {

    protected final View view;

    /**
     * Reflects only the most recent loading or stopLoading call.
     */
    private boolean loading;

    public Loading(View view) {
        this.view = view;
    }

    public void loading() {
        loading = true;
        view.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        loading = false;
        view.setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return loading;
    }
}
