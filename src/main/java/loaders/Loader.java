package loaders;

/** Glide ModelLoader. */
public interface Loader {
}
