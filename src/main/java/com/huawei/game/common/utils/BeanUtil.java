package com.huawei.game.common.utils;

import com.huawei.game.common.utils.annotation.FieldAlias;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The utility for copy bean object.
 *
 */
public class BeanUtil {

    public static final String TAG = "BeanUtil";

    /**
     * Copy the field of source into target.
     * @param source source object
     * @param target sink
     */
    public static void copyBean(Object source, Object target) {
        // Keyed by field name or FieldAlias value. Subclass fields go in first and superclass
        // fields after, so if both share a key, the superclass value wins.
        Map<String, Object> fieldMap = new HashMap<>();
        // insert values into map
        operateBeanFieldWithValue(source, fieldMap, source.getClass(), (bean, field, fieldNameOrAlias, map) -> {
            try {
                field.setAccessible(true);
                map.put(fieldNameOrAlias, field.get(source));
            } catch (IllegalAccessException e1) {
                SdkLog.getInstance().e(TAG, "source bean get failed, field is " + field);
            }
        });

        // Only target fields whose key was collected are written. A collected null is still
        // copied, so the target field becomes null.
        operateBeanFieldWithValue(target, fieldMap, target.getClass(), (bean, field, fieldNameOrAlias, map) -> {
            try {
                if (map.containsKey(fieldNameOrAlias)) {
                    field.setAccessible(true);
                    field.set(target, fieldMap.get(fieldNameOrAlias));
                }
            } catch (IllegalAccessException e1) {
                SdkLog.getInstance().e(TAG, "target bean set failed, field is " + field);
            }
        });
    }

    /**
     * Traversal object fields and perform operations on these fields.
     * @param bean bean
     * @param values Fields values.
     * @param clazz class
     * @param function operate field
     */
    public static void operateBeanFieldWithValue(Object bean, Map<String, Object> values, Class<?> clazz,
            CVFunction function) {
        // Stops at a class with no superclass, normally Object, so Object's own fields are never
        // visited.
        if (clazz.getSuperclass() == null) {
            // java.lang.Object return
            return;
        }
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            try {
                FieldAlias fieldAlias = field.getAnnotation(FieldAlias.class);
                // Static and final fields are included too. A failed set, such as a type mismatch,
                // is caught below, logged, and the loop moves on to the next field.
                function.apply(bean, field, fieldAlias == null ? field.getName() : fieldAlias.value(), values);
            } catch (Exception e) {
                SdkLog.getInstance().e(TAG, "illegal argument, copy field failed, field is " + field);
            }
        }
        // Walks up from the given class one superclass at a time.
        operateBeanFieldWithValue(bean, values, clazz.getSuperclass(), function);
    }
}
