package accessibility;

import app.handlers.CallbackDispatcher;

/** androidx.core AccessibilityNodeProviderCompat's platform provider, built around its owner. */
public class ListenerAdapter {
    public final CallbackDispatcher owner;

    public ListenerAdapter(CallbackDispatcher owner) {
        this.owner = owner;
    }
}
