package app.ui.listeners;

import base.BaseActivity;

// Holds an activity together with an action index.
public final class ActionHolder {
    public final int index;
    public final BaseActivity owner;

    /**
     * Stores both arguments unchanged; nothing here reads them.
     */
    public ActionHolder(BaseActivity base, int index) {
        this.index = index;
        this.owner = base;
    }

}
