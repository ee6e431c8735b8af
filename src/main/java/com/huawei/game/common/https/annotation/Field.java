/*
 * Marks a field for reading by reflection at run time; value gives its key and is empty by
 * default.
 */
package com.huawei.game.common.https.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field 注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    String value() default "";
}
