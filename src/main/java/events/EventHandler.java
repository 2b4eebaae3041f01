package events;

/** Marker interface of CallbackHub; it declares no members. */
public interface EventHandler {
}
