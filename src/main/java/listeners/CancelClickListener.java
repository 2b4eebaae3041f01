package listeners;

import android.content.DialogInterface;

/**
 * "Cancel" of the app-version dialog: closes the dialog. The kind is kept only to tell the callers
 * apart.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
