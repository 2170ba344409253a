/*
 * Base activity that wraps each inflated layout in a shared navigation bar unless the layout
 * brings its own, then binds views and injects fields. setContentView is the pivot: it builds
 * rootView, creates the Navigator over it, and runs ButterKnife binding and ProxyTool injection.
 * Before it runs, rootView and navigator are null, so hasNavigatorBar must be set before it to
 * have any effect. A single ProgressDialog is created lazily and reused. onDestroy hides the
 * dialog and removes injected events before the activity is destroyed.
 */
package net.duohuo.magappx.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.duohuo.core.ProxyTool;
import net.duohuo.magapp.R;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：导航栏、提示、进度框，setContentView 后绑定视图并注入
 */
public class MagBaseActivity extends FragmentActivity {

    /**
     * Read only inside setContentView, so changing it afterwards neither adds nor removes the bar.
     */
    boolean hasNavigatorBar = true;

    /**
     * Only stored here; nothing in this class reads it.
     */
    boolean swipeBackEnable = true;

    /**
     * Either the inflated layout itself or a vertical LinearLayout holding the shared bar above
     * it; null until setContentView.
     */
    View rootView;

    Navigator navigator;

    ProgressDialog progressDialog;

    public Activity getActivity() {
        return this;
    }

    /**
     * 需在 setContentView 之前调用
     */
    public void hasNavigatorBar(boolean has) {
        hasNavigatorBar = has;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent; when the bar is added, the wrapper below gives the content
        // its layout params.
        View content = LayoutInflater.from(this).inflate(layoutResID, null);
        // 布局自带导航栏(navi_bar)时不再加通用导航栏
        if (hasNavigatorBar && content.findViewById(R.id.navi_bar) == null) {
            LinearLayout frame = new LinearLayout(this);
            frame.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(this).inflate(R.layout.base_navigator_bar, frame, true);
            // A height of 0 with weight 1 lets the content fill whatever height the bar leaves.
            frame.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            rootView = frame;
        } else {
            rootView = content;
        }
        // The tree must be attached before ButterKnife.bind, which finds views through the
        // activity.
        super.setContentView(rootView);
        // A Navigator is created even when the layout has no bar views; its fields are then null.
        navigator = new Navigator(rootView);
        ButterKnife.bind(this);
        // Injection runs after binding, so both see the same attached view tree.
        ProxyTool.inject(this);
    }

    public View getRootView() {
        return rootView;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // 自带导航栏的布局可能没有标题
        if (navigator != null && navigator.titleV != null) {
            navigator.setTitle(title == null ? "" : title.toString());
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String msg) {
        // One dialog per activity: a second showProgress only replaces the message on the same
        // dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void finishWithoutAnim() {
        finish();
        // Zero for both animation resources replaces the closing transition, so the screen goes
        // away with no animation; it must follow finish().
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog while its window still exists.
        hideProgress();
        ProxyTool.unInjectEvent(this);
        super.onDestroy();
    }

    /**
     * 导航栏：返回、标题、右侧按钮
     */
    public class Navigator {
        TextView titleV;
        TextView backTextV;
        ImageView actionV;
        ImageView secondActionV;
        TextView actionTextV;

        /**
         * Looks up each bar view by id under root; any id missing from the layout leaves that
         * field null.
         */
        Navigator(View root) {
            titleV = (TextView) root.findViewById(R.id.navi_title);
            backTextV = (TextView) root.findViewById(R.id.navi_back_text);
            actionV = (ImageView) root.findViewById(R.id.navi_action);
            secondActionV = (ImageView) root.findViewById(R.id.navi_action_second);
            actionTextV = (TextView) root.findViewById(R.id.navi_action_text);
            // The back view behaves like the system back key.
            View backV = root.findViewById(R.id.navi_back);
            if (backV != null) {
                backV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }

        public void setTitle(String title) {
            titleV.setText(title);
        }

        public void setNaviBackTitle(String title) {
            backTextV.setText(title);
        }

        /**
         * Each action setter sets the content and the listener and makes the view visible, so one
         * call is enough to show an action.
         */
        public void setAction(int icon, View.OnClickListener listener) {
            actionV.setImageResource(icon);
            actionV.setOnClickListener(listener);
            actionV.setVisibility(View.VISIBLE);
        }

        public void setSecondAction(int icon, View.OnClickListener listener) {
            secondActionV.setImageResource(icon);
            secondActionV.setOnClickListener(listener);
            secondActionV.setVisibility(View.VISIBLE);
        }

        public void setActionText(String text, View.OnClickListener listener) {
            actionTextV.setText(text);
            actionTextV.setOnClickListener(listener);
            actionTextV.setVisibility(View.VISIBLE);
        }

        /**
         * hideAction and showAction touch only the primary icon; the second icon and the text
         * action keep their visibility.
         */
        public void hideAction() {
            actionV.setVisibility(View.GONE);
        }

        public void showAction() {
            actionV.setVisibility(View.VISIBLE);
        }
    }
}
