/*
 * Bottom-anchored, full-width sheet dialog offering three actions on system notifications: cancel,
 * open notification settings through UrlSchemeProxy, or clear every stored SystemNotifyDbBean row.
 * Clearing first asks for confirmation through the IDialog obtained from Ioc, and only a positive
 * answer deletes the rows and then calls the registered OnClearListener. The listener is invoked
 * directly, so setOnClearListener must be called before the user can confirm a clear.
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
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;

public class SystemNotifyDialog  extends Dialog{

    private Activity context;

    /**
     * Assigned from the constructor argument; deleteAll on it empties the table behind the clear
     * action.
     */
    @Inject
    DhDB db;
    private OnClearListener listener;

    public SystemNotifyDialog(Activity context,DhDB db) {
        super(context);
        this.context = context;
        this.db = db;
        init();
    }

    private void init() {
        Window window=getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.system_notify_dialog);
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
     * Each branch fades the tapped view with touchAlpha first. Cancel and settings dismiss at
     * once, while clear leaves the sheet open until the confirmation answer arrives.
     */
    @OnClick({R.id.panel_clearNotify,R.id.panel_setting,R.id.panel_cancel})
    public void onClick(final View v){
        switch (v.getId()) {
            case R.id.panel_cancel:
                IUtil.touchAlpha(v);
                dismiss();
                break;
            case R.id.panel_setting:
                IUtil.touchAlpha(v);
                UrlSchemeProxy.infoNotification(context).go();
                dismiss();
                break;
            case R.id.panel_clearNotify:
                IUtil.touchAlpha(v);
                Ioc.get(IDialog.class).showDialog(context,"提示", "确定清空系统通知？", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // Any answer other than the positive button skips the delete but still
                        // dismisses the sheet.
                        if(what==DialogInterface.BUTTON_POSITIVE){
                            db.deleteAll(SystemNotifyDbBean.class);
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
