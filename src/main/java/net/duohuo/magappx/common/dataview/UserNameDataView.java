package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * 绑定到已有的 name_box：用户名(R.id.name)。各处传入的用户类型不同，按 name / user_name 读取
 */
public class UserNameDataView extends DataView<Object> {

    public UserNameDataView(Context context, View layout) {
        super(context, layout);
    }

    @Override
    public void bindView(Object data) {
        JSONObject jo = data == null ? new JSONObject() : (JSONObject) JSON.toJSON(data);
        String name = jo.getString("name");
        ((TextView) layout.findViewById(R.id.name)).setText(name != null ? name : jo.getString("user_name"));
    }
}
