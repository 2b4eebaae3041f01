/*
 * Registry of loader factories keyed by a (model class, data class) pair. build looks up the
 * factory and lets it construct a loader, passing the registry itself so a factory can compose
 * loaders from other entries.
 */
package app.loader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Glide's MultiModelLoaderFactory: the loader factories by model class and data class.
 */
public class LoaderRegistry {

    public final Map<List<Class<?>>, LoaderFactory> factories = new HashMap<>();

    public DataLoader build(Class<?> modelClass, Class<?> dataClass) {
        // The key is a two-element List, and List equality compares element by element, so a
        // freshly made list finds an entry registered under an equal pair.
        LoaderFactory factory = factories.get(Arrays.<Class<?>>asList(modelClass, dataClass));
        // An unregistered pair fails at once with both classes in the message; null is never
        // returned.
        if (factory == null) {
            throw new IllegalStateException("No loader for " + modelClass + " -> " + dataClass);
        }
        return factory.createLoader(this);
    }
}
