/*
 * The constructor takes a delegate loader and a kind and keeps neither.
 */
package loaders;

/** Glide loader that hands its models on to another loader (kind 1: URL models). */
public class DelegatingLoader implements Loader {

    public DelegatingLoader(Loader delegate, int kind) {
    }
}
