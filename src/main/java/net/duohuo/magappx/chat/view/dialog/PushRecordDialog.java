/*
 * A bottom sheet with one action, clearing the stored push notification records. Tapping it opens
 * a confirm dialog. A positive answer deletes every PushRecordBean row from the database passed in
 * and then tells the registered listener. The sheet closes whatever the answer, and it sets up its
 * window in the constructor without showing itself.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.PushRecordBean;

/**
 * 推送记录底部弹出窗口
 */
public class PushRecordDialog extends Dialog {

    private Activity context;
    //  数据库实例
    @Inject
    DhDB db;
    /**
     * Must be registered through setOnClearListener before a positive confirm, since it is called
     * without a null check.
     */
    private OnClearListener listener;

    public PushRecordDialog(Activity context, DhDB db) {
        super(context);
        this.context = context;
        this.db = db;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pushrecord_dialog);
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

    }


    @OnClick({R.id.panel_clearNotify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.panel_clearNotify:
                IUtil.touchAlpha(view);
                Ioc.get(IDialog.class).showDialog(context, "提示", "确定清空推送记录？", new DialogCallBack() {
                    @Override
                    public void onClick(int which) {
                        if (which == Dialog.BUTTON_POSITIVE) {
                            // Rows are deleted before the listener is told, so the listener sees
                            // an already empty table.
                            db.deleteAll(PushRecordBean.class);
                            listener.OnClearSuccess();
                        }
                        // Outside the if, so a negative answer also closes the sheet.
                        dismiss();
                    }
                });
                break;
        }
    }

    public void setOnClearListener(OnClearListener listener) {
        this.listener = listener;
    }

    public interface OnClearListener{
        void OnClearSuccess();
    }
}
