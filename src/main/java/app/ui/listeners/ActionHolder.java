package app.ui.listeners;

import f.j_2;

// Holds an activity together with an action index.
public final class ActionHolder {
    public final int index;
    public final j_2 owner;

    /**
     * Stores both arguments unchanged; nothing here reads them.
     */
    public ActionHolder(j_2 base, int index) {
        this.index = index;
        this.owner = base;
    }

}
