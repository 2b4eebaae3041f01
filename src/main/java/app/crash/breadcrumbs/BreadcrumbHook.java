/*
 * Single-method contract that records a named event, with its Bundle parameters, as a breadcrumb.
 */
package app.crash.breadcrumbs;

import android.os.Bundle;

/**
 * Crashlytics' AnalyticsEventReceiver: records an analytics event as a breadcrumb.
 */
public interface BreadcrumbHook {

    void recordBreadcrumb(Bundle bundle, String name);
}
