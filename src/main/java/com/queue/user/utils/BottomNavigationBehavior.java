/*
 * Attached to the bottom bar through CoordinatorLayout, it joins only vertical nested scrolls.
 * Before the scrolling child handles each step, it shifts the bar by the same dy, so scrolling
 * down hides it and scrolling up reveals it gradually.
 */
package com.queue.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom navigation out of sight while the content scrolls down and back while it
 * scrolls up. The view's parent must be a CoordinatorLayout.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * The no-argument form is for setting the behaviour in code; the two-argument form is the one
     * the layout inflater calls when the behaviour is named in XML.
     */
    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        // Axes must equal the vertical flag exactly, so a scroll that also reports horizontal is
        // not joined; for rejected scrolls onNestedPreScroll is never called.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        // consumed is left as it is, so the content still scrolls by the full dy. E.g. with height
        // 56 and translation 40, dy 30 gives 70, clamped to 56; a dy of -50 from 56 gives 6.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Keeps the translation between 0 (shown) and the view's height (hidden).
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
}
