/*
 * Keeps the welcome screen's controls in step with the selected tab: the last slide shows the
 * get-started button and hides the next button and the skip link, and any other slide does the
 * reverse.
 */
package app.ui.listeners;

import android.view.View;

import com.queue.user.activityes.WelcomeActivity1;

import tabs.TabListener;
import com.google.android.material.tabs.TabLayout;

public final class WelcomePageChangeListener implements TabListener {
    public final WelcomeActivity1 activity;

    public WelcomePageChangeListener(WelcomeActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        WelcomeActivity1 host = this.activity;
        // With 4 slides, only position 3 counts as the last.
        if (position == host.slides.size() - 1) {
            host.nextButton.setVisibility(View.INVISIBLE);
            host.getStartedButton.setVisibility(View.VISIBLE);
            host.skipText.setVisibility(View.INVISIBLE);
            host.tabLayout.setVisibility(View.VISIBLE);
        } else {
            // The tab layout is not hidden here, so once made visible on the last slide it stays
            // visible.
            host.nextButton.setVisibility(View.VISIBLE);
            host.getStartedButton.setVisibility(View.INVISIBLE);
            host.skipText.setVisibility(View.VISIBLE);
        }
    }
}
