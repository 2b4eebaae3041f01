/*
 * The constructor takes a model cache object and keeps nothing.
 */
package loaders;

/** Glide HttpGlideUrlLoader, with the model cache holder it was built with. */
public class HttpUrlLoader implements Loader {

    public HttpUrlLoader(Object modelCache) {
    }
}
