/*
 * Checks input against a fixed mobile-number pattern.
 */
package com.alreza.common_base.util;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegexUtils {
    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位数字
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //验证手机号（精确）
    public static boolean isMobileExact(CharSequence input) {
        // null and "" give false before matching. For example, 13800000000 passes, while a
        // 12-digit number fails.
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
