package j3;

import android.view.View;

/** Material FloatingActionButtonImpl: its view, the last rotation seen, and the update for a new rotation. */
public abstract class i_2 {
    public View s;
    public float o;

    /** Applies the view's current rotation to what the button draws. */
    public abstract void p();
}
