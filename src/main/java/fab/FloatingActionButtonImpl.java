/*
 * Abstract base holding a view and a stored float. Subclasses implement p to update what is drawn
 * from the view's rotation.
 */
package fab;

import android.view.View;

/** Material FloatingActionButtonImpl: its view, the last rotation seen, and the update for a new rotation. */
public abstract class FloatingActionButtonImpl {
    public View s;
    public float o;

    /** Applies the view's current rotation to what the button draws. */
    public abstract void p();
}
