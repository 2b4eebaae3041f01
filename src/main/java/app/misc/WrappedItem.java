package app.misc;

/**
 * Crashlytics' CrashlyticsCore: when it started and the controller that writes its reports.
 */
public class WrappedItem {

    public final long startTime;
    public final CrashlyticsController reportWriter;

    public WrappedItem(long startTime, CrashlyticsController reportWriter) {
        this.startTime = startTime;
        this.reportWriter = reportWriter;
    }
}
