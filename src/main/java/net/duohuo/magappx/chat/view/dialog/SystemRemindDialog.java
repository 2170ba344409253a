/*
 * Bottom sheet dialog whose only bound action clears every stored SystemRemindDbBean row after a
 * confirmation prompt from the IDialog obtained through Ioc. A positive answer deletes the rows
 * and then calls the OnClearListener, which must be set beforehand because it is called directly.
 * Any answer dismisses the sheet. Window layout and binding match the notification dialog and
 * differ only in the layout and the table cleared.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;

public class SystemRemindDialog extends Dialog{

    private Activity context;

    @Inject
    DhDB db;
    private OnClearListener listener;

    public SystemRemindDialog(Activity context, DhDB db) {
        super(context);
        this.context = context;
        this.db = db;
        init();
    }

    /**
     * Called from the constructor; the no-title feature request has to precede setContentView.
     * Zero decor padding lets the full-width bottom placement sit without an inset.
     */
    private void init() {
        Window window=getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.system_remind_dialog);
        ButterKnife.bind(this,window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
    /**
     * Only the clear panel is bound, so the switch has a single case; the sheet stays open while
     * the confirmation is showing.
     */
    @OnClick(R.id.panel_clearNotify)
    public void onClick(final View v){
        switch (v.getId()) {
            case R.id.panel_clearNotify:
                IUtil.touchAlpha(v);
                Ioc.get(IDialog.class).showDialog(context,"提示", "确定清空系统提醒？", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // Deletion and listener notification happen only on the positive button.
                        if(what==DialogInterface.BUTTON_POSITIVE){
                            db.deleteAll(SystemRemindDbBean.class);
                            listener.OnClearSuccess();
                        }
                        dismiss();
                    }
                });
                break;
        }
    }

    public interface OnClearListener{
        void OnClearSuccess();
    }

    public void setOnClearListener(OnClearListener listener){
        this.listener = listener;
    }
}
