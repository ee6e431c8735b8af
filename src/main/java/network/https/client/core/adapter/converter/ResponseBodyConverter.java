package network.https.client.core.adapter.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Reads a JSON body into the given class, keyed by the @Result (or @Field) names.
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(RequestBodyConverter.NAMES).create();

    private final Class<T> type;

    public ResponseBodyConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return GSON.fromJson(value.string(), type);
    }
}
