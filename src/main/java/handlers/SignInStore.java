/*
 * Process-wide store that reads the default signed-in account and its options back from a private
 * SharedPreferences file. getInstance creates the single instance lazily under a static lock. Each
 * read takes the instance lock, finds the default account id first, then looks up the value stored
 * under a key built from that id.
 */
package handlers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * GMS auth's sign-in Storage: the signed-in account and its sign-in options, kept in
 * preferences, one instance per process.
 */
public class SignInStore {

    /**
     * Guards only the creation of instance; reads use the per-instance lock.
     */
    private static final ReentrantLock INSTANCE_LOCK = new ReentrantLock();
    private static SignInStore instance;

    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    private SignInStore(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInStore getInstance(Context context) {
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                // The application context is kept so the singleton does not hold on to the
                // caller's activity.
                instance = new SignInStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            INSTANCE_LOCK.unlock();
        }
    }

    /** The stored account (JSON), or null. */
    public String loadAccount() {
        return load("googleSignInAccount");
    }

    /** The stored sign-in options (JSON), or null. */
    public String loadOptions() {
        return load("googleSignInOptions");
    }

    private String load(String prefix) {
        lock.lock();
        try {
            // With no default account id stored, both loads return null.
            String id = prefs.getString("defaultGoogleSignInAccount", null);
            // Keys join prefix and id with a colon: for id 42 this reads googleSignInAccount:42 or
            // googleSignInOptions:42.
            return id == null ? null : prefs.getString(prefix + ":" + id, null);
        } finally {
            lock.unlock();
        }
    }
}
