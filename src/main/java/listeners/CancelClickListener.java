/*
 * Dialog button listener that dismisses the dialog it belongs to; the constructor's kind is not
 * kept.
 */
package listeners;

import android.content.DialogInterface;

/**
 * "Cancel" of the app-version dialog: closes the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button wired to this listener closes the dialog.
        dialog.dismiss();
    }
}
