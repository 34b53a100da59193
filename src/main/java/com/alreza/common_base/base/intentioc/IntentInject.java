package com.alreza.common_base.base.intentioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that BaseActivity fills from the starting Intent's extras. The extra key is the
 * field name; a missing extra leaves the field as it is.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IntentInject {
}
