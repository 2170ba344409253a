package net.duohuo.core.dialog;

/**
 * 对话框按钮回调, 确定按钮为 -1 (DialogInterface.BUTTON_POSITIVE)
 */
public interface DialogCallBack {
    /**
     * which is the clicked button's constant; -1 is the positive button.
     */
    void onClick(int which);
}
