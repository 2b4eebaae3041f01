/*
 * Reacts to tab selection in one of two ways, chosen by mode. Mode 0 shows the bottom navigation
 * of a search-result details screen for tabs 0 to 2 and hides it for tab 3. Any other mode moves a
 * ViewPager to the selected tab's position, keeping the pager in step with the tabs. The target is
 * typed as KeyEvent.Callback, which both activities and views implement, so one field can hold
 * either host.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import com.google.android.material.tabs.TabLayout;
import tabs.TabListener;

public final class PagePositionListener implements TabListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public PagePositionListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPageSelected(TabLayout.Tab tab) {
        switch (mode) {
            case 0:
                int position = tab.getPosition();
                SearchResultDetailsScreenActivity host = (SearchResultDetailsScreenActivity) this.target;
                // The logged labels are one-based: tab position 0 prints "#position 1".
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            // Positions above 3 leave the bottom navigation as it was.
                            if (position == 3) {
                                System.out.println("#position 4");
                                host.bottomNavigation.setVisibility(View.GONE);
                            }
                        } else {
                            System.out.println("#position 3");
                            host.bottomNavigation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        System.out.println("#position 2");
                        host.bottomNavigation.setVisibility(View.VISIBLE);
                    }
                } else {
                    System.out.println("#position 1");
                    host.bottomNavigation.setVisibility(View.VISIBLE);
                }
                return;
            default:
                int currentItem = tab.getPosition();
                ((ViewPager) this.target).setCurrentItem(currentItem);
                return;
        }
    }
}
