/*
 * Exposes a single accessor that returns the connected service's IInterface to callers that talk
 * to it.
 */
package binder;

import android.os.IInterface;

/** GMS BaseGmsClient: the connected service interface. */
public interface BinderProvider {

    IInterface getService();
}
