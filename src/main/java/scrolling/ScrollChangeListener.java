/*
 * Turns NestedScrollView's five-argument callback into a three-argument one by dropping both
 * horizontal offsets, so implementations can be lambdas.
 */
package scrolling;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView scroll listener that only needs the new and the old vertical offset
 * (QueueResponseHandler kind 29, MultiRoleHolder with a VendorServiceFragment).
 */
public interface ScrollChangeListener extends NestedScrollView.OnScrollChangeListener {

    void onScrollChanged(NestedScrollView view, int scrollY, int oldScrollY);

    @Override
    default void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollX and oldScrollX are discarded; for example, a scroll from y=40 to y=100 arrives
        // as (view, 100, 40).
        onScrollChanged(view, scrollY, oldScrollY);
    }
}
