/*
 * Holds no state: the constructor takes a CallbackDispatcher owner and keeps no reference to it.
 */
package accessibility;

import app.handlers.CallbackDispatcher;

/** androidx.core AccessibilityNodeProviderCompat's platform provider, built around its owner. */
public class ListenerAdapter {

    public ListenerAdapter(CallbackDispatcher owner) {
    }
}
