/*
 * Stateless loader shared through the single instance field.
 */
package loaders;

/** Glide UnitModelLoader: the loader that hands the model back unchanged. */
public final class UnitLoader implements Loader {
    public static final UnitLoader instance = new UnitLoader();
}
