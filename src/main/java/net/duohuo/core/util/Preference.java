/*
 * All subclasses share one private preferences file, each under its own key (its class name), so
 * two subclasses never overwrite each other. load and reset build a second instance and copy its
 * fields onto this one through BeanUtil, so the object keeps its identity. reset needs a public
 * no-argument constructor.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.ioc.Ioc;

/**
 * 子类的字段整体以json保存(每个子类一份), load读回, commit写入
 */
public class Preference {

    private SharedPreferences preferences() {
        return Ioc.getApplicationContext().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public void load() {
        String json = preferences().getString(getClass().getName(), null);
        // If nothing is stored, the current field values stay as they are.
        if (!TextUtils.isEmpty(json)) {
            BeanUtil.copyBean(this, JSON.parseObject(json, getClass()));
        }
    }

    public void commit() {
        // commit() writes synchronously, and its boolean result is ignored.
        preferences().edit().putString(getClass().getName(), JSON.toJSONString(this)).commit();
    }

    /**
     * 恢复为新建时的值并保存
     */
    public void reset() {
        try {
            BeanUtil.copyBean(this, getClass().newInstance());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        commit();
    }
}
