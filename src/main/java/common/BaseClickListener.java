/*
 * Subclasses cannot override onClick, which is final, so they change behaviour by overriding the
 * empty hooks.
 */
package common;

import android.view.View;

/**
 * A click listener split into hooks: onPrepareClick runs first, then onItemClick.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        onPrepareClick(view);
        onItemClick(view);
    }

    public void onPrepareClick(View view) {
    }

    public void onItemClick(View view) {
    }

    /** Hook some subclasses override; this base does not call it. */
    public void onRepeatClick(View view) {
    }

    /** Hook some subclasses override; this base does not call it. */
    public void onUnusedAttach(View view) {
    }
}
