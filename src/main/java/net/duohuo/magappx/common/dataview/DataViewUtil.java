/*
 * Builds item views from a JSON array and stacks them in a LinearLayout, resolving each item's
 * view and bean class through the shared TypeBeanRegister.
 */
package net.duohuo.magappx.common.dataview;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBeanRegister;

public class DataViewUtil {

    /**
     * 按每项的 _type 建 DataView 并依次加到容器里，未注册的类型跳过
     */
    public static void addView(LinearLayout container, JSONArray items) {
        TypeBeanRegister register = TypeBeanRegister.instance();
        for (int i = 0; i < items.size(); i++) {
            JSONObject jo = items.getJSONObject(i);
            String type = jo.getString("_type");
            Class bean = register.getType(type);
            // Items with no _type, or whose type has no view, are skipped; a type with a view but
            // no bean class gets the raw JSONObject, e.g. {"_type":"x"}.
            DataView view = type == null ? null : register.buildView(container.getContext(), type);
            if (view == null) {
                continue;
            }
            view.setData(bean == null ? jo : jo.toJavaObject(bean));
            view.addToView(container);
        }
    }
}
