package network.https.client.core.adapter.converter;

import shared.network.https.adapter.core.api.Adapter;

import java.io.IOException;

/**
 * Converts one value into another, e.g. a request object into a JSON body.
 */
public interface Converter<F, T> {

    T convert(F value) throws IOException;

    abstract class Factory extends Adapter.Factory {
    }
}
