package T;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView scroll listener that only needs the new and the old vertical offset
 * (MultiRoleHolder with a VendorServiceFragment): i(view, scrollY, oldScrollY).
 */
public interface j_2 extends NestedScrollView.OnScrollChangeListener {

    void i(NestedScrollView view, int scrollY, int oldScrollY);

    @Override
    default void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        i(view, scrollY, oldScrollY);
    }
}
