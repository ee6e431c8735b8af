/*
 * Emptiness checks that count null as empty, so isNotEmpty(null) is false.
 */
package com.huawei.game.gmme.utils;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
