/*
 * BottomSheetDialog subclass that exposes its container view; edgeToEdgeCallback stays null until
 * something assigns it.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Material's BottomSheetDialog with its edge-to-edge callback.
 */
public class SheetDialog extends BottomSheetDialog {

    public EdgeToEdgeCallback edgeToEdgeCallback;

    public SheetDialog(Context context) {
        super(context);
    }

    /** The view that holds the sheet. */
    public View getContainer() {
        // Looks up Material's container id in the dialog window, so the result is null while no
        // such view exists.
        return findViewById(com.google.android.material.R.id.container);
    }
}
