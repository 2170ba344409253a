/*
 * Pairs a data object with a type string that decides how it is displayed. parseList wraps every
 * object of a JSON array, and parse picks the data class from TypeBeanRegister by the object's
 * _type, then the given class, and otherwise keeps the raw JSONObject.
 */
package net.duohuo.core.dataview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 带类型的数据, 类型决定用哪个DataView显示(见TypeBeanRegister)
 */
public class TypeBean<T> {

    private final String type;

    private final T data;

    public TypeBean(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    /**
     * 按 _type 注册的类解析, 没有注册的用clazz(为空时保留JSONObject)
     */
    static TypeBean parse(JSONObject jo, Class<?> clazz) {
        // A missing _type gives a null type, which BeanAdapter treats as having no type.
        String type = jo.getString("_type");
        Class<?> beanClass = type == null ? null : TypeBeanRegister.instance().getType(type);
        if (beanClass == null) {
            beanClass = clazz;
        }
        return new TypeBean(type, beanClass == null ? jo : jo.toJavaObject(beanClass));
    }

    /**
     * 每个元素都包成TypeBean
     */
    public static List parseList(String jsonArray, Class<?> clazz) {
        List list = new ArrayList();
        // When parsing yields null the returned list is simply empty.
        JSONArray array = JSON.parseArray(jsonArray);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Each element must be a JSON object.
                list.add(parse(array.getJSONObject(i), clazz));
            }
        }
        return list;
    }
}
