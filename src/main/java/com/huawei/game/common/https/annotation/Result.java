/*
 * Marks a field for reading by reflection at run time under a required key; BaseResponse tags its
 * requestId, rtnCode and msg fields with it.
 */
package com.huawei.game.common.https.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Http结果对应字段注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Result {
    String value();
}
