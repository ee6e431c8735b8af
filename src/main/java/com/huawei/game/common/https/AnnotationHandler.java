package com.huawei.game.common.https;

import com.huawei.game.common.https.annotation.Header;
import com.huawei.game.common.https.annotation.Url;

import okhttp3.Request;

/**
 * Reads the @Url and @Header fields of a request (its class's and its superclasses') into a request
 * builder; null headers are left out. @Field values go to the body.
 */
public class AnnotationHandler {

    public static Request.Builder parseAnnotation(Object request) {
        Request.Builder builder = new Request.Builder();
        try {
            for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                    field.setAccessible(true);
                    Object value = field.get(request);
                    if (value == null) {
                        continue;
                    }
                    if (field.isAnnotationPresent(Url.class)) {
                        builder.url(value.toString());
                    } else if (field.isAnnotationPresent(Header.class)) {
                        builder.header(field.getAnnotation(Header.class).value(), value.toString());
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return builder;
    }
}
