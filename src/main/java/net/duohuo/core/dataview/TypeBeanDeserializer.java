/*
 * Lets fastjson read TypeBean values: it parses one JSON object and passes it to TypeBean.parse
 * with no fallback class, so unregistered types keep a JSONObject as data.
 */
package net.duohuo.core.dataview;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

/**
 * fastjson解析TypeBean: 数据按 _type 注册的类解析
 */
public class TypeBeanDeserializer implements ObjectDeserializer {

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONObject jo = parser.parseObject();
        // A JSON null yields null rather than a TypeBean.
        return jo == null ? null : (T) TypeBean.parse(jo, null);
    }

    @Override
    public int getFastMatchToken() {
        // Tells fastjson the value starts with a left brace.
        return JSONToken.LBRACE;
    }
}
