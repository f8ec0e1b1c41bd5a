/*
 * Stores and reads values in one private preferences file, picking the typed SharedPreferences
 * method by the runtime type of the value or default. Anything other than Integer, Boolean, Float
 * or Long is stored through toString, so a Double 1.5 is saved as the text 1.5 and must be read
 * back with a String default.
 */
package com.sellenex.yikao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写, 按默认值/存入值的类型选择方法.
 * 文件与 Blankj SPUtils.getInstance() 相同, 两套代码读到同一个 sp_key_decode
 */
public class SPUtil {
    private static final String FILE_NAME = "spUtils";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or String default ends up here, and the key is read as a String.
        return sp.getString(key, (String) defaultObject);
    }
}
