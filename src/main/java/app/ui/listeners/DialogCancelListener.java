/*
 * Closes a dialog on a button press. Every mode, including unknown values, calls cancel, so the
 * mode value has no effect on behaviour.
 */
package app.ui.listeners;

import android.content.DialogInterface;

// Dialog button listener that cancels the dialog in every mode.
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        switch (mode) {
            case 0: di.cancel(); break;
            case 1: di.cancel(); break;
            case 2: di.cancel(); break;
            case 3: di.cancel(); break;
            default: di.cancel(); break;
        }
    }

}
