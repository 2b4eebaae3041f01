/*
 * Narrows TabLayout's three selection callbacks to one: selecting a tab calls onPageSelected,
 * while unselect and reselect do nothing unless overridden.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout listener that only cares about the newly selected tab.
 */
public interface TabListener extends TabLayout.OnTabSelectedListener {

    void onPageSelected(TabLayout.Tab tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        onPageSelected(tab);
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
