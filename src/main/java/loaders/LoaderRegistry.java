/*
 * Returns the loader registered for a pair of model class and data class.
 */
package loaders;

/** Glide MultiModelLoaderFactory: the loader for a model class and a data class. */
public interface LoaderRegistry {

    Loader loaderFor(Class<?> modelClass, Class<?> dataClass);
}
