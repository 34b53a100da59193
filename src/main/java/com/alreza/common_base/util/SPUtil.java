package com.alreza.common_base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences facade. Values are stored and read by the class of the value or the default
 * (String, Integer, Boolean, Long, Float), so a key must always be used with the same type.
 * The login phone lives in a file of its own, which clear() leaves alone.
 */
public class SPUtil {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";
    /**
     * 手机号单独保存，退出登录清除数据时保留
     */
    private static final String PHONE_FILE_NAME = "phone_data";

    private SPUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //保存数据
    public static void put(Context context, String key, Object value) {
        save(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, value);
    }

    //得到保存的数据，类型由默认值决定
    public static Object get(Context context, String key, Object defaultValue) {
        return read(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultValue);
    }

    public static void putPhone(Context context, String key, Object value) {
        save(context.getSharedPreferences(PHONE_FILE_NAME, Context.MODE_PRIVATE), key, value);
    }

    public static Object getPhone(Context context, String key, Object defaultValue) {
        return read(context.getSharedPreferences(PHONE_FILE_NAME, Context.MODE_PRIVATE), key, defaultValue);
    }

    //清除所有数据（手机号除外）
    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    private static void save(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static Object read(SharedPreferences sp, String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Without a typed default the stored value is returned as it is, or null.
        return sp.getAll().get(key);
    }
}
