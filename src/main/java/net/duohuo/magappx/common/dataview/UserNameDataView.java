/*
 * Shows a user name inside a layout supplied by the caller; the text view is chosen once in the
 * constructor and reused on every bind.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * 绑定到已有的 name_box(或整行)上显示用户名：用其中的 R.id.name 或 R.id.user_name，都没有时在 name_box 里加一个。
 * 各处传入的用户类型不同，按 name / user_name 读取
 */
public class UserNameDataView extends DataView<Object> {

    TextView nameV;

    public UserNameDataView(Context context, View layout) {
        super(context, layout);
        nameV = (TextView) layout.findViewById(R.id.name);
        if (nameV == null) {
            nameV = (TextView) layout.findViewById(R.id.user_name);
        }
        if (nameV == null) {
            nameV = new TextView(context);
            ((ViewGroup) layout).addView(nameV);
        }
    }

    @Override
    public void bindView(Object data) {
        // Any bean or map is converted through fastjson so that differently shaped user objects
        // can be read by key; null data gives an empty object and so null text.
        JSONObject jo = data == null ? new JSONObject() : (JSONObject) JSON.toJSON(data);
        String name = jo.getString("name");
        // name is used whenever it is present, even if empty; {"user_name":"a"} shows a.
        nameV.setText(name != null ? name : jo.getString("user_name"));
    }
}
