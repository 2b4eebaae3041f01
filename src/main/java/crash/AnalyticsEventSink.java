/*
 * One-method interface that receives a crash event's parameters as a Bundle.
 */
package crash;

import android.os.Bundle;

/**
 * Crashlytics' AnalyticsEventLogger: passes a crash event on to Analytics.
 */
public interface AnalyticsEventSink {

    void logEvent(Bundle params);
}
