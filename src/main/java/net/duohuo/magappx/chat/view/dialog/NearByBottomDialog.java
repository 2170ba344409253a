/*
 * A bottom sheet for the "people nearby" screen. It lets the user filter by sex or leave the
 * feature. Sex choices are passed as codes to a listener registered through getSex, and each
 * closes the sheet. Leaving asks for confirmation, clears the user's location on the server, then
 * finishes the host activity. The constructor sets up the window but does not show it.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * 附近的人底部性别选择弹出框
 */
public class NearByBottomDialog extends Dialog {

    private Activity context;
    @BindView(R.id.dialog_only_girl)
    TextView dialogOnlyGirl;
    @BindView(R.id.dialog_only_boy)
    TextView dialogOnlyBoy;
    @BindView(R.id.dialog_all)
    TextView dialogAll;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_clean_exit)
    TextView dialogCleanExit;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    /**
     * Must be set through getSex before any sex option is tapped, since it is called without a
     * null check.
     */
    private onSexChosen onSexChosen;


    public NearByBottomDialog(Activity context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.near_by_bottom_dialog);
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * The sex codes sent are 2 for girls only, 1 for boys only and 0 for all.
     */
    @OnClick({R.id.dialog_only_girl, R.id.dialog_only_boy, R.id.dialog_all, R.id.dialog_clean_exit, R.id.dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_only_girl:
                IUtil.touchAlpha(view);
                onSexChosen.setSex(2);
                dismiss();
                break;
            case R.id.dialog_only_boy:
                IUtil.touchAlpha(view);
                onSexChosen.setSex(1);
                dismiss();
                break;
            case R.id.dialog_all:
                IUtil.touchAlpha(view);
                onSexChosen.setSex(0);
                dismiss();
                break;
            case R.id.dialog_clean_exit:
                IUtil.touchAlpha(view);
                // The sheet is dismissed right after the confirm dialog opens. The confirm
                // callback still runs afterwards and can finish the activity.
                cleanAndExit(); //清除位置并退出
                dismiss();
                break;
            case R.id.dialog_cancel:
                IUtil.touchAlpha(view);
                dismiss();
                break;
        }
    }

    private void cleanAndExit() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定退出附近的人？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                    // onResult finishes the activity without looking at the result, so only
                    // reaching onResult matters.
                    Net net = Net.url("https://apps.portal.example/mag/user/v1/UserNotify/clearLocation");
                    net.post(new Task() {
                        @Override
                        public void onResult(Object result) {
                            context.finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Despite its name, this method registers the listener and returns nothing.
     */
    public void getSex(onSexChosen onSexChosen) {
        this.onSexChosen = onSexChosen;
    }

    public interface onSexChosen {

        void setSex(int i);
    }
}
