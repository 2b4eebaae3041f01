package j5;

import java.util.LinkedHashMap;
import java.util.Map;

/** libphonenumber LRUCache map: least recently used entries go once the size passes owner.o. */
public class a_2 extends LinkedHashMap<Object, Object> {
    public final K.h owner;

    public a_2(K.h owner, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > owner.o;
    }
}
