/*
 * In-memory logger: user properties live in a map keyed by name, and events in a list kept in the
 * order they were logged.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GMS measurement's event logger: user properties by name and the logged events.
 */
public class EventLogger {

    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<Bundle> events = new ArrayList<>();

    /**
     * Only name and value are kept. A later value for the same name replaces the earlier one, and
     * time and origin are dropped.
     */
    public void setUserProperty(long time, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long time, Bundle params, String origin, String name) {
        // Copies params, so later puts on the caller's bundle do not alter the stored event. The
        // added _o, _n and _t keys overwrite any same-named keys from params.
        Bundle event = new Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        event.putLong("_t", time);
        events.add(event);
    }
}
