/*
 * Creates Transport objects bound to one backend and one runtime, accepting only the encodings in
 * the set given at construction.
 */
package app.transport;

import java.util.Set;

import api.Encoding;
import api.Transformer;
import api.TransportApi;

public final class TransportFactory implements TransportApi {
    public final TransportRuntime factory;
    public final Set<Encoding> supportedEncodings;
    public final TransportBackend runtime;

    @Override
    public final Transport newTransport(String name, Encoding encoding, Transformer transformer) {
        Set<Encoding> encodings = supportedEncodings;
        // An unsupported encoding throws IllegalArgumentException listing the supported set,
        // instead of returning null.
        if (encodings.contains(encoding)) {
            return new Transport(runtime, name, encoding, transformer, factory, 0);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, encodings));
    }

    /**
     * The runtime parameter holds the backend and factory holds the TransportRuntime; both are
     * passed to each Transport in that order.
     */
    public TransportFactory(Set<Encoding> set, TransportBackend runtime, TransportRuntime factory) {
        supportedEncodings = set;
        this.runtime = runtime;
        this.factory = factory;
    }
}
