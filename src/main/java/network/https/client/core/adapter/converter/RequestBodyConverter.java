/*
 * NAMES chooses each field's JSON key and is shared with ResponseBodyConverter, so both directions
 * use the same keys; the exclusion strategy below keeps only @Field fields when writing.
 */
package network.https.client.core.adapter.converter;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Writes a request as JSON: only its @Field fields, keyed by the annotation's name.
 */
public class RequestBodyConverter<F> implements Converter<F, RequestBody> {

    static final FieldNamingStrategy NAMES = field -> {
        Field body = field.getAnnotation(Field.class);
        if (body != null && !body.value().isEmpty()) {
            return body.value();
        }
        Result result = field.getAnnotation(Result.class);
        return result != null ? result.value() : field.getName();
    };

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(NAMES)
            .addSerializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                    return f.getAnnotation(Field.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    public RequestBody convert(F value) {
        // Gson leaves null fields out by default, so an unset @Field field is missing from the
        // JSON body rather than written as null.
        return RequestBody.create(JSON, GSON.toJson(value));
    }
}
