package load;

/** Glide Key: identifies a cache entry. */
public interface CacheKey {
}
