package loaders;

/** Glide loader that hands its models on to another loader (kind 1: URL models). */
public class DelegatingLoader implements Loader {
    public final Loader delegate;
    public final int kind;

    public DelegatingLoader(Loader delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
