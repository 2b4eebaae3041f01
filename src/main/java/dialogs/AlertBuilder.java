/*
 * Dialog builder that applies the values held in params only when create is called, so params may
 * be filled any time before then.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import base.AlertParams;

/**
 * An AlertDialog.Builder whose title, message and cancelable flag can also be set through
 * {@link #params}.
 */
public class AlertBuilder extends AlertDialog.Builder {

    /** An {@link AlertParams}. */
    public final Object params = new AlertParams();

    public AlertBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        // params is typed Object but always holds the AlertParams from its initializer, so this
        // cast cannot fail.
        AlertParams p = (AlertParams) params;
        // A null title or message leaves whatever setTitle or setMessage already put on the
        // builder.
        if (p.title != null) {
            setTitle(p.title);
        }
        if (p.message != null) {
            setMessage(p.message);
        }
        // The cancelable flag is always copied, so it overrides any earlier direct setCancelable
        // call.
        setCancelable(p.cancelable);
        return super.create();
    }
}
