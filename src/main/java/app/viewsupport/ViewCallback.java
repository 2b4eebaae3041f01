package app.viewsupport;

/**
 * AppCompat view callback role of CallbackHandler kind 19.
 */
public interface ViewCallback {
}
