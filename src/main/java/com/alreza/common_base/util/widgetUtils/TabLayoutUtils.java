/*
 * Declares an empty public class with no fields or methods.
 */
package com.alreza.common_base.util.widgetUtils;

public class TabLayoutUtils {
}
