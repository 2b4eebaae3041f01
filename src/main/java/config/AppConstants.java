/*
 * Process-wide static fields that screens and response handlers read and write directly, with no
 * synchronization or accessors. Every value lasts only as long as the process and starts from the
 * defaults below on each launch.
 */
package config;

import java.util.ArrayList;

/**
 * The app's shared mutable state, read and written by the screens and response handlers.
 */
public final class AppConstants {

    /** Language id of the labels and the locale: 1..6 = en, fr, hi, ru, es, de. */
    public static int languageId = 1;

    // The signed-in user, as entered on the phone screen and returned by registration.
    public static String countryCode = "";
    public static String mobileNumber = "";
    public static String fullNumber = "";
    public static String pendingPhone = "";
    public static String userId = "";
    public static String firstName = "";
    public static String lastName = "";

    // The search: its area and centre, the results gathered page by page.
    public static String searchArea = "";
    public static String latitude = "";
    public static String longitude = "";
    /**
     * Raw, untyped list; any screen may add to it or clear it, and readers cast its elements.
     */
    public static ArrayList searchResults = new ArrayList();
    public static int currentPage = 1;
    public static boolean isLastPage;

    // The vendor and appointment being shown.
    public static int vendorId;
    public static int appointmentId;
    public static int guestCount;
    /**
     * Null until set, unlike the string fields above, which start empty.
     */
    public static String currentSelection;

    // Screen flags.
    public static boolean isFragmentLoaded;
    public static boolean notificationsViewed;
    public static boolean confirmInProgress;
    public static boolean resetFlag;
    public static boolean isResumed;
    public static boolean pendingJoin;

    /**
     * Private constructor: the class is never instantiated.
     */
    private AppConstants() {
    }
}
