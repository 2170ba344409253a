/*
 * Dialog and toast service that the app implements; both dialog methods return the Dialog, and
 * button clicks reach DialogCallBack.
 */
package net.duohuo.core.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 应用的对话框和提示, 实现由应用绑定(Ioc.bind(..).to(IDialog.class))
 */
public interface IDialog {

    Dialog showDialog(Context context, String title, String msg, DialogCallBack callBack);

    /**
     * cancelText为空时不显示取消按钮
     */
    Dialog showDialog(Context context, String title, String msg, String cancelText, String okText, DialogCallBack callBack);

    void showToastShort(Context context, String msg);
}
