package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.appointment.pager.ExpandableTextHolder;
import com.bumptech.glide.request.target.SizeReadyCallback;
import fab.FloatingActionButtonImpl;
import handlers.MultiHandler;
import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;
import controllers.AppointmentController;
import viewtarget.SizeDeterminer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

// Pre-draw listener whose behaviour depends on the mode it was created with.
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    /**
     * The type of t must match the mode: AppointmentController 0, MultiHandler 1,
     * ExpandableTextHolder 2, FloatingActionButtonImpl 3, CoordinatorLayout otherwise.
     */
    public PreDrawListener(Object t, int mode) {
        this.mode = mode;
        this.target = t;
    }

    /**
     * Holding the SizeDeterminer through a WeakReference keeps this listener from keeping it alive. Once it is
     * collected, mode 4 does nothing.
     */
    public PreDrawListener(SizeDeterminer t) {
        this.mode = 4;
        this.target = new WeakReference<>(t);
    }

    @Override
    public boolean onPreDraw() {
        switch (mode) {
            case 0: return onAppointmentMeasured();
            case 1: return onResultDetailMeasured();
            case 2: return onFeatureMeasured();
            case 3: return onRotationCorrected();
            case 4: return onViewTargetReady();
            default: return onSheetReady();
        }
    }

    // Mode 0: shows the "read more" button of JoinQueueActivity only for descriptions longer than three lines.
    private boolean onAppointmentMeasured() {
        // The listener removes itself before reading the line count, so the check runs on the
        // first layout pass only.
        AppointmentController controller = (AppointmentController) this.target;
        ((JoinQueueActivity) controller.target).descriptionText.
        getViewTreeObserver().removeOnPreDrawListener(this);
        // Three lines or fewer hides the button and puts the 40 px bottom padding in its place.
        if (((JoinQueueActivity) controller.target).
                descriptionText.getLineCount() <= 3) {
            ((JoinQueueActivity) controller.target).readMoreButton.setVisibility(View.GONE);
            ((JoinQueueActivity) controller.target).descriptionText.setPadding(0, 0, 0, 40);
        } else {
            ((JoinQueueActivity) controller.target).readMoreButton.setVisibility(View.VISIBLE);
            ((JoinQueueActivity) controller.target).descriptionText.setPadding(0, 0, 0, 0);
        }

        // Returning true lets the current frame draw.
        return true;
    }

    // Mode 1: the same for SearchResultDetailsScreenActivity.
    private boolean onResultDetailMeasured() {
        MultiHandler handler = (MultiHandler) this.target;
        ((SearchResultDetailsScreenActivity) handler.target).descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (((SearchResultDetailsScreenActivity) handler.target).descriptionView.getLineCount() <= 3) {
            ((SearchResultDetailsScreenActivity) handler.target).readMoreText.setVisibility(View.GONE);
            ((SearchResultDetailsScreenActivity) handler.target).descriptionView.setPadding(0, 0, 0, 40);
        } else {
            ((SearchResultDetailsScreenActivity) handler.target).readMoreText.setVisibility(View.VISIBLE);
            ((SearchResultDetailsScreenActivity) handler.target).descriptionView.setPadding(0, 0, 0, 0);
        }

        return true;
    }

    // Mode 2: shows the "read more" view of a list item only for texts longer than three lines.
    private boolean onFeatureMeasured() {
        ((ExpandableTextHolder) this.target).descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);

        if (((ExpandableTextHolder) this.target).descriptionText.getLineCount() <= 3) {
            ((ExpandableTextHolder) this.target).readMoreView.setVisibility(View.GONE);
        } else {
            ((ExpandableTextHolder) this.target).readMoreView.setVisibility(View.VISIBLE);
        }

        return true;
    }

    // Mode 3: reacts when the view's rotation has changed since the last draw.
    private boolean onRotationCorrected() {
        FloatingActionButtonImpl tracker = (FloatingActionButtonImpl) this.target;
        // The last seen rotation is kept in tracker.o, so p() runs only when the rotation actually
        // changes between frames.
        float rotation = tracker.s.getRotation();

        if (tracker.o != rotation) {
            tracker.o = rotation;
            tracker.p();
        }

        return true;
    }

    // Mode 4: once the view has a valid size, hands it to the waiting callbacks and detaches the listener.
    private boolean onViewTargetReady() {
        // Level 2 is Log.VERBOSE.
        if (Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }

        SizeDeterminer t = (SizeDeterminer) ((WeakReference) this.target).get();
        // Without waiting callbacks nothing is measured, and the listener stays attached.
        if (t != null && !t.b.isEmpty()) {
            ArrayList callbacks = t.b;
            View v = t.a;
            int paddingLeft = v.getPaddingLeft();
            int horizontalPadding = v.getPaddingRight() + paddingLeft;
            ViewGroup.LayoutParams widthParams = v.getLayoutParams();
            // Missing layout params count as size 0.
            int layoutWidth = widthParams != null ? widthParams.width : 0;
            int width = t.a(v.getWidth(), layoutWidth, horizontalPadding);
            int paddingTop = v.getPaddingTop();
            int verticalPadding = v.getPaddingBottom() + paddingTop;
            ViewGroup.LayoutParams heightParams = v.getLayoutParams();
            int layoutHeight = heightParams != null ? heightParams.height : 0;

            int height = t.a(v.getHeight(), layoutHeight, verticalPadding);

            // Until both sizes are positive, or exactly Integer.MIN_VALUE, the listener stays
            // attached and checks again on the next frame.
            if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                // A copy is iterated so that a callback changing t.b inside onSizeReady() cannot break the
                // loop.
                Iterator iterator = (new ArrayList<>(callbacks)).iterator();

                while (iterator.hasNext()) {
                    SizeReadyCallback callback = (SizeReadyCallback) iterator.next();
                    callback.onSizeReady(width, height);
                }

                ViewTreeObserver observer = v.getViewTreeObserver();
                // Removing a listener from a dead observer throws IllegalStateException, hence the
                // isAlive check.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(t.c);
                }

                t.c = null;

                // Cleared only after every callback has been given the size, so each is notified
                // once.
                callbacks.clear();
            }
        }

        return true;
    }

    // Other modes: forwards the pre-draw pass to the CoordinatorLayout.
    private boolean onSheetReady() {
        // The layout's own pre-draw pass is package-private; the public call tells the dependents
        // of every child that it may have changed.
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.dispatchDependentViewsChanged(layout.getChildAt(i));
        }
        return true;
    }
}
