package loaders;

/** Glide GlideUrl, the model type of URL loads. */
public class UrlModel {
}
