/*
 * Builds a filter form from the columns the server returns for a forum and sort id, then sends the
 * choices back. A column with options becomes a row of tappable chips whose choice goes into
 * first; a column without options becomes a text box whose text goes into second. Both objects
 * start from the JSON passed in, so earlier choices show as selected. Confirm returns both objects
 * as they are; reset returns every known key blanked plus a clickReset marker.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.FlowLayout;

/**
 * 分类信息筛选：版块 fid 分类 sortid 的各字段，有选项的单选（firstJson），没有的填写（secondJson）；
 * 返回两段 json，重置时各字段置空并带上 clickReset
 */
@SchemeName("filter_activity")
public class FilterActivity extends MagBaseActivity {

    @Extra
    String fid;
    @Extra
    String sortid;
    /**
     * Earlier option choices as JSON, mapping a column key to the chosen value; it may be empty.
     */
    @Extra
    String firstJsonStr;
    @Extra
    String secondJsonStr;

    /**
     * Live option choices, mapping a column key to a value; chip taps change it and confirm
     * returns it.
     */
    JSONObject first;
    /**
     * Live text entries, mapping a column key to the typed text; every edit updates it.
     */
    JSONObject second;
    LinearLayout boxV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_filter_activity);
        setTitle("筛选");
        // Both objects are parsed before the request is sent, so addColumn always has non-null
        // objects to read and write.
        first = parse(firstJsonStr);
        second = parse(secondJsonStr);
        boxV = (LinearLayout) findViewById(R.id.box);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(first, second);
            }
        });
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only keys already in first or second are blanked; a column that was never
                // touched has no key and is not sent. Example: first {type=2} gives {type="",
                // clickReset=""}.
                JSONObject reset = new JSONObject();
                for (String key : first.keySet()) {
                    reset.put(key, "");
                }
                // Marks the result as coming from reset; parse strips the marker again if this
                // JSON is passed back in.
                reset.put("clickReset", "");
                JSONObject resetSecond = new JSONObject();
                for (String key : second.keySet()) {
                    resetSecond.put(key, "");
                }
                back(reset, resetSecond);
            }
        });
        Net net = Net.url(API.Forum.threadAddColumnInfo);
        net.param("fid", fid);
        net.param("sortid", sortid);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // If the request fails or the list is empty, the form has no columns, but confirm
                // and reset still work.
                if (result.success() && result.getList() != null) {
                    for (int i = 0; i < result.getList().size(); i++) {
                        addColumn(result.getList().getJSONObject(i));
                    }
                }
            }
        });
    }

    /**
     * Empty input, or JSON that parses to null, gives an empty object, so the callers always get a
     * non-null object.
     */
    private static JSONObject parse(String json) {
        JSONObject object = TextUtils.isEmpty(json) ? null : JSON.parseObject(json);
        if (object == null) {
            object = new JSONObject();
        }
        // Removes the reset marker so that a later confirm does not return it.
        object.remove("clickReset");
        return object;
    }

    private void addColumn(JSONObject column) {
        final String key = column.getString("key");
        TextView nameV = new TextView(this);
        nameV.setText(column.getString("name"));
        // 10dp in pixels; the label uses half of it at the bottom so it sits close to its inputs.
        int padding = IUtil.dip2px(this, 10);
        nameV.setPadding(padding, padding, padding, padding / 2);
        boxV.addView(nameV);
        JSONArray options = column.getJSONArray("options");
        // A missing or empty options array means free text, so this column gets an input box
        // instead of chips.
        if (options == null || options.isEmpty()) {
            EditText inputV = new EditText(this);
            // Fills the box with the earlier text for this key; if there is none, the box is
            // empty.
            inputV.setText(second.getString(key));
            inputV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes on every change, so second holds the latest text when confirm is
                    // tapped; clearing the box stores an empty string and keeps the key.
                    second.put(key, s.toString());
                }
            });
            boxV.addView(inputV);
            return;
        }
        final FlowLayout optionsV = new FlowLayout(this, null);
        for (int i = 0; i < options.size(); i++) {
            final String value = options.getJSONObject(i).getString("value");
            TextView optionV = new TextView(this);
            optionV.setText(options.getJSONObject(i).getString("name"));
            optionV.setPadding(padding, padding / 2, padding, padding / 2);
            // The tag holds the option's value so that markSelected can compare each chip with the
            // current choice.
            optionV.setTag(value);
            optionV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 再点一次取消
                    if (value.equals(first.getString(key))) {
                        first.remove(key);
                    } else {
                        first.put(key, value);
                    }
                    // Repaints after the change; after a removal getString gives null, so no chip
                    // is highlighted.
                    markSelected(optionsV, first.getString(key));
                }
            });
            optionsV.addView(optionV);
        }
        boxV.addView(optionsV);
        // The first paint shows any choice carried over from firstJsonStr.
        markSelected(optionsV, first.getString(key));
    }

    private void markSelected(FlowLayout optionsV, String value) {
        for (int i = 0; i < optionsV.getChildCount(); i++) {
            TextView optionV = (TextView) optionsV.getChildAt(i);
            // A chip is highlighted when its tag equals the current value; a null value leaves
            // every chip grey.
            optionV.setTextColor(getResources().getColor(optionV.getTag().equals(value) ? R.color.link : R.color.grey_dark));
        }
    }

    private void back(JSONObject firstJson, JSONObject secondJson) {
        Intent it = new Intent();
        // Both objects go back as JSON strings under the fixed keys firstJson and secondJson.
        it.putExtra("firstJson", firstJson.toJSONString());
        it.putExtra("secondJson", secondJson.toJSONString());
        setResult(RESULT_OK, it);
        finish();
    }
}
