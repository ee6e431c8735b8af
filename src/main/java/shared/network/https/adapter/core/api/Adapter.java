package shared.network.https.adapter.core.api;

import network.https.client.core.adapter.converter.Converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Turns request objects into bodies and bodies into response objects.
 */
public interface Adapter {

    abstract class Factory {
        public abstract <F> Converter<F, RequestBody> requestBodyConverter();

        public abstract <T> Converter<ResponseBody, T> responseBodyConverter(Class<T> type);
    }
}
