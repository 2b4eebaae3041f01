/*
 * LruMap reads size on every insert, so changing it affects later evictions.
 */
package phonenumbers;

/** libphonenumber RegexCache: size is the maximum number of patterns, map the LRU map holding them. */
public class RegexCache {
    public int size;
    public Object map;
}
