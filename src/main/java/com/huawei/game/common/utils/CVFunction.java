package com.huawei.game.common.utils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Operation applied to a field of a bean.
 *
 */
@FunctionalInterface
public interface CVFunction {
    /**
     * @param bean    Source bean object.
     * @param field   field
     * @param name    Field name or its alias.
     * @param content Map holding field values by name.
     */
    void apply(Object bean, Field field, String name, Map<String, Object> content);
}
