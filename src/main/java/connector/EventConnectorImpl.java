/*
 * Only writes a verbose log line under tag FA holding the origin, name and params; nothing else is
 * sent.
 */
package connector;

import android.os.Bundle;
import android.util.Log;

/**
 * Firebase's AnalyticsConnectorImpl: logs an event with its origin into Analytics.
 */
public class EventConnectorImpl {

    public void logEvent(String origin, String name, Bundle params) {
        Log.v("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }
}
