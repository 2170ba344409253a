/*
 * TextView form field. It receives activity results passed on by its host and shows the returned
 * "result" string. The nested interface lets the host record which field, or which picture
 * uploader, the next result is for.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;

/**
 * 表单项：需要打开其他页面取值的项先在宿主(FormActivity)登记为当前项，结果(extra result)由宿主转回来显示
 */
public class FormFieldView extends TextView {

    public interface FormActivity {
        void setCurrentField(FormFieldView field);

        void setPicupload(PicUploadLayout picupload);
    }

    public FormFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one without a "result" extra, leaves the text unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("result")) {
            setText(data.getStringExtra("result"));
        }
    }
}
