/*
 * Abstract base whose public fields give panel-menu callbacks the window, the destroyed and
 * action-bar flags and the panel array. Subclasses implement its three abstract methods to report
 * and close panels and menus.
 */
package f;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat AppCompatDelegateImpl, with the panel state and calls the menu callbacks use. */
public abstract class z_2 {
    /** Whether the window has an action bar. */
    public boolean T_3;
    /**
     * Public and never assigned here; subclasses or callers set the window.
     */
    public Window z;
    /** Whether the delegate is destroyed. */
    public boolean e0;
    /** The panels, indexed by feature id; entries may be null. */
    public y_2[] Z;

    /** Tells the window callback that a panel closed. */
    public abstract void r(int featureId, y_2 panel, MenuBuilder menu);

    /** Closes a panel. */
    public abstract void t(y_2 panel, boolean doCallback);

    /** Closes the action menu that holds this menu. */
    public abstract void s(MenuBuilder menu);
}
