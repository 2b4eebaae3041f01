/*
 * Immutable pair of a start timestamp and the controller that writes reports, both fixed at
 * construction.
 */
package app.misc;

/**
 * Crashlytics' CrashlyticsCore: when it started and the controller that writes its reports.
 */
public class CrashlyticsCore {

    public final long startTime;
    public final CrashlyticsController reportWriter;

    public CrashlyticsCore(long startTime, CrashlyticsController reportWriter) {
        this.startTime = startTime;
        this.reportWriter = reportWriter;
    }
}
