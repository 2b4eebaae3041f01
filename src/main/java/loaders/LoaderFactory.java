/*
 * Builds a Loader, using the registry to look up the loaders it depends on.
 */
package loaders;

/** Glide ModelLoaderFactory. */
public interface LoaderFactory {

    Loader build(LoaderRegistry registry);
}
