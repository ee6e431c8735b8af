/*
 * Generic type built from a raw class and its type arguments, e.g. raw ResponseResult with
 * {String.class} describes ResponseResult<String> for Gson.
 */
package com.wf.sdk.base.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型描述，如 ResponseResult&lt;T&gt;，供 Gson 解析
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // A null argument array becomes an empty one, so getActualTypeArguments never returns
        // null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // No owner type, so the type reads as a top-level class.
        return null;
    }
}
