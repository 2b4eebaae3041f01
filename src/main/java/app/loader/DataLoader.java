package app.loader;

/**
 * Glide's ModelLoader role.
 */
public interface DataLoader {
}
