package com.huawei.game.common.lock.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * enable sync execute for method
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Sync {

    /**
     * waitLockTime lock wait period;unit is ms
     */
    @SuppressWarnings("PMD.MagicNumber")
    long waitLockTime() default 1000;

    /**
     * timeout single thread execute period;unit is ms
     */
    @SuppressWarnings("PMD.MagicNumber")
    long timeout() default 10000;

    /**
     * time unit : ms
     * @return Time unit of TimeUnit
     */
    TimeUnit timeUnit() default TimeUnit.MILLISECONDS;

}
