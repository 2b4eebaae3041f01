/*
 * Does the same job as ScrollChangeListener under another method name: the default onScrollChange
 * passes the vertical offsets to onScrolled.
 */
package scrolling;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView scroll listener that only needs the new and the old vertical offset
 * (MultiHandler kind 29).
 */
public interface ScrollListener extends NestedScrollView.OnScrollChangeListener {

    void onScrolled(NestedScrollView view, int scrollY, int oldScrollY);

    @Override
    default void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The new offset comes first, then the old one.
        onScrolled(view, scrollY, oldScrollY);
    }
}
