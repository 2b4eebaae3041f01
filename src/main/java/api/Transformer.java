package api;

/** datatransport Transformer: turns an event payload into bytes. */
public interface Transformer {
}
