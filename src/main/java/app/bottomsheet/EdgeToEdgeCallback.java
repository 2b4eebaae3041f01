/*
 * Top padding is recomputed on every state change and every slide step, so it follows the sheet as
 * it moves. The padding equals the part of the top system inset that the sheet's top edge has
 * moved into.
 */
package app.bottomsheet;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import app.core.WindowInsetsWrapper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Material's BottomSheetDialog edge-to-edge callback: while the sheet is under the status bar,
 * its top padding keeps the content below the bar.
 */
public class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final WindowInsetsWrapper insets;

    public EdgeToEdgeCallback(View container, WindowInsetsWrapper insets) {
        this.insets = insets;
    }

    public void applyToWindow(Window window) {
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        setPaddingForPosition(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        setPaddingForPosition(bottomSheet);
    }

    private void setPaddingForPosition(View bottomSheet) {
        // With no insets stored, the inset counts as 0 and the top padding is reset to 0.
        int insetTop = insets.insets == null ? 0 : insets.insets.getSystemWindowInsetTop();
        // For example, an inset of 72 with the sheet top at 30 gives a padding of 42, and a top of
        // 100 gives 0.
        int top = bottomSheet.getTop() < insetTop ? insetTop - bottomSheet.getTop() : 0;
        // The left, right and bottom padding are kept as they are.
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), top, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }
}
