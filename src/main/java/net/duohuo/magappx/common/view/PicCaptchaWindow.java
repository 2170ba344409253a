/*
 * Shows an AlertDialog holding a captcha image and an input box, and keeps it open until the
 * server accepts the typed code. Each refresh appends the current time to the image URL, so every
 * load requests a new image. Opening the dialog, tapping the image and each failed check all
 * refresh it. The positive button is rewired after show, so its default auto-dismiss is replaced
 * by a network check that dismisses only on success.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

/**
 * 服务器要求图形验证码(1009)时弹出：显示验证码图片(点击换一张)，提交校验
 */
public class PicCaptchaWindow {

    Activity activity;
    AlertDialog dialog;
    FrescoImageView picV;
    EditText codeV;

    public PicCaptchaWindow(Activity activity) {
        this.activity = activity;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = IUtil.dip2px(activity, 15);
        box.setPadding(padding, padding, padding, 0);
        picV = new FrescoImageView(activity);
        box.addView(picV, new LinearLayout.LayoutParams(IUtil.dip2px(activity, 120), IUtil.dip2px(activity, 40)));
        picV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        });
        codeV = new EditText(activity);
        codeV.setHint("请输入图中的验证码");
        box.addView(codeV);
        // Both buttons are created with null listeners: the negative one just dismisses, and show
        // replaces the positive one's listener.
        dialog = new AlertDialog.Builder(activity).setTitle("请输入验证码").setView(box)
                .setNegativeButton("取消", null).setPositiveButton("确定", null).create();
    }

    void refreshCode() {
        // The millisecond timestamp makes each URL unique, so a new image is requested rather than
        // the previous URL being reused.
        picV.loadView(API.User.getpiccode + System.currentTimeMillis(), R.color.image_def);
    }

    public void show() {
        // AlertDialog only sets up its buttons once shown, so getButton must come after show.
        dialog.show();
        refreshCode();
        // 校验通过才关闭
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Net net = Net.url(API.User.verifyPic);
                // Sends whatever was typed, including an empty string; the server decides whether
                // it passes.
                net.param("security_code", codeV.getText().toString());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // On failure the dialog stays open, the server message is toasted and a
                        // new image is loaded for another try.
                        if (result.success()) {
                            dialog.dismiss();
                        } else {
                            Ioc.get(IDialog.class).showToastShort(activity, result.msg());
                            refreshCode();
                        }
                    }
                });
            }
        });
    }
}
