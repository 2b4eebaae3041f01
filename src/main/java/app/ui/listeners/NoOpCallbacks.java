/*
 * Implements ViewPager's page-change interface with empty bodies, so selecting, scrolling and
 * state changes have no effect.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

// Page callbacks that ignore every event.
public final class NoOpCallbacks implements ViewPager.OnPageChangeListener {
    @Override public final void onPageSelected(int idx) {}
    @Override public final void onPageScrolled(int idx, float offset, int offsetPixels) {}
    @Override public final void onPageScrollStateChanged(int state) {}
}
