/*
 * Works out the size a view can offer along one axis from its layout params, its measured size and
 * its padding. The fields carry the view, the size callbacks still waiting and the pre-draw
 * listener that was registered.
 */
package viewtarget;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Glide ViewTarget.SizeDeterminer: the view, the callbacks waiting for its size, and the pre-draw
 * listener it registered (c, null when none).
 */
public class SizeDeterminer {
    public final View a;
    public final ArrayList b = new ArrayList();
    public ViewTreeObserver.OnPreDrawListener c;

    public SizeDeterminer(View view) {
        this.a = view;
    }

    /**
     * The usable size along one axis: the layout-param size less padding if positive, else the
     * view's measured size less padding if positive, else 0 (not known yet).
     */
    public int a(int viewSize, int paramSize, int paddingSize) {
        // For example, a param of 300 with padding 20 gives 280, while a WRAP_CONTENT param of -2
        // less padding is negative, so the measured size is tried next.
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        return 0;
    }
}
