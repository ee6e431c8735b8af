/*
 * Marks a field for reading by reflection at run time; its name has no default and must be given
 * at every use.
 */
package com.huawei.game.common.https.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Header 注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Header {
    String value();
}
