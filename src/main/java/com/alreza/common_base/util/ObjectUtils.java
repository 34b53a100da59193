/*
 * Treats null and zero-length character sequences as empty; any other object, including a string
 * of spaces, is not empty.
 */
package com.alreza.common_base.util;

/**
 * Emptiness test used by the text helpers.
 */
public class ObjectUtils {
    private ObjectUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //判断对象是否为空：null或空字符串
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        return obj instanceof CharSequence && ((CharSequence) obj).length() == 0;
    }
}
