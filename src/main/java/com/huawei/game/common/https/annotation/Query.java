/*
 * Marks a field for reading by reflection at run time, with a key that is empty by default and an
 * encoded flag that is true unless set otherwise.
 */
package com.huawei.game.common.https.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Query注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    String value() default "";
    boolean encoded() default true;
}
