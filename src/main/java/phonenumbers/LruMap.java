/*
 * An access-ordered LinkedHashMap, set by the third constructor argument being true, so each get
 * moves an entry to the end. After each put, the least recently used entry is dropped once size
 * exceeds owner.size.
 */
package phonenumbers;

import java.util.LinkedHashMap;
import java.util.Map;

/** libphonenumber LRUCache map: least recently used entries go once the size passes owner.size. */
public class LruMap extends LinkedHashMap<Object, Object> {
    public final RegexCache owner;

    public LruMap(RegexCache owner, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // owner.size is read on every insert; for example, with size 2 a third put evicts the
        // eldest entry and leaves 2.
        return size() > owner.size;
    }
}
