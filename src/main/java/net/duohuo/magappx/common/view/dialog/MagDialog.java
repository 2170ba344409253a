/*
 * IDialog implementation built on AlertDialog and Toast. The short showDialog supplies default
 * cancel and OK texts. The full one forwards the pressed button's which value to the callback,
 * which may be null.
 */
package net.duohuo.magappx.common.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;

/**
 * 应用的对话框和提示，确定按钮回调 -1 (BUTTON_POSITIVE)，取消按钮回调 -2
 */
public class MagDialog implements IDialog {

    @Override
    public Dialog showDialog(Context context, String title, String msg, DialogCallBack callBack) {
        return showDialog(context, title, msg, "取消", "确定", callBack);
    }

    @Override
    public Dialog showDialog(Context context, String title, String msg, String cancelText, String okText, final DialogCallBack callBack) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onClick(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // 取消文字为空时不显示取消按钮
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, listener);
        }
        AlertDialog dialog = builder.create();
        // Shown before it is returned, so callers get a live dialog they can dismiss.
        dialog.show();
        return dialog;
    }

    @Override
    public void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
