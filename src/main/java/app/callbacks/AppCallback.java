package app.callbacks;

/** Crashlytics DevelopmentPlatformProvider, the last part of the app data it is stored with. */
public class AppCallback {
}
