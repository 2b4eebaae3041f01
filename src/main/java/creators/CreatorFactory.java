/*
 * Always throws ServicesUnavailableException with code 1 and ignores the context, so every caller
 * must take the failure path.
 */
package creators;

import android.content.Context;

import availability.ServicesUnavailableException;
import delegates.CreatorDelegate;

/**
 * GMS maps creator lookup. The maps creator lives in Google Play services, which this app runs
 * without, so the lookup fails as it does on a device without Play services (error 1, missing).
 */
public final class CreatorFactory {

    private CreatorFactory() {
    }

    public static CreatorDelegate getCreator(Context context) throws ServicesUnavailableException {
        // No CreatorDelegate is ever returned.
        throw new ServicesUnavailableException(1);
    }
}
