/*
 * Creates a DataLoader and receives the registry so it can build nested loaders.
 */
package app.loader;

/**
 * Glide's ModelLoaderFactory: builds a loader, possibly from other loaders of the registry.
 */
public interface LoaderFactory {

    DataLoader createLoader(LoaderRegistry registry);
}
