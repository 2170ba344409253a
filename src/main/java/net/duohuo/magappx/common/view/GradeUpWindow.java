/*
 * Congratulation dialog that shows the upgrade text, with one button that just closes it.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 等级提升提示
 */
public class GradeUpWindow {

    AlertDialog dialog;

    public GradeUpWindow(Activity activity, String upgradeDes) {
        dialog = new AlertDialog.Builder(activity).setTitle("恭喜升级").setMessage(upgradeDes).setPositiveButton("知道了", null).create();
    }

    public void show(Activity activity) {
        dialog.show();
    }
}
