/*
 * Single factory method that takes a name, an Encoding and a Transformer and returns an untyped
 * transport.
 */
package api;

/** datatransport TransportFactory: a transport by name, encoding and payload transformer. */
public interface TransportApi {

    Object newTransport(String name, Encoding encoding, Transformer transformer);
}
