/*
 * Works as a general one-line text editor set up through its fields. It shows title and content,
 * caps the input at max characters, and on save posts the text with fixed extra parameters to url.
 * It finishes with RESULT_OK only when the server accepts.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 单行文字编辑: 标题 title, 初始内容 content, 最多 max 个字;
 * 保存时把 {contentKey: 文字} 和 commonJsonStr 中的字段提交到 url, 成功后返回 RESULT_OK
 */
@SchemeName("simple_edit")
public class SimpleEditActivity extends MagBaseActivity {

    String commonJsonStr;
    String content;
    String url;
    String title;
    /**
     * Character limit as a decimal string; Integer.parseInt in onCreate throws if it is null or
     * not a number.
     */
    String max;
    String contentKey;

    EditText editV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_edit);
        setTitle(title);
        editV = (EditText) findViewById(R.id.edit);
        editV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(max))});
        if (content != null) {
            editV.setText(content);
            // Puts the cursor at the end of the prefilled text.
            editV.setSelection(editV.length());
        }
        getNavigator().setActionText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        String text = editV.getText().toString();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入内容");
            return;
        }
        Net net = Net.url(url);
        // Each top-level field of commonJsonStr is sent as its own parameter, and when it parses
        // to null nothing extra is sent. Example: commonJsonStr {"fid":"3"}, contentKey "name" and
        // text "abc" post fid=3 and name=abc.
        JSONObject common = JSON.parseObject(commonJsonStr);
        if (common != null) {
            for (String key : common.keySet()) {
                net.param(key, common.get(key));
            }
        }
        net.param(contentKey, text);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure the screen stays open with the typed text, so the user can try
                    // again.
                    showToast(result.msg());
                }
            }
        });
    }
}
