/*
 * Single-method contract through which a holder object is registered to receive analytics events.
 */
package app.crash.analytics;

import app.misc.WrappedHolder;

/**
 * Crashlytics' BreadcrumbSource: takes the handler that receives analytics events.
 */
public interface AnalyticsEventHandler {

    void registerAnalyticsReceiver(WrappedHolder holder);
}
