/*
 * Handles the buttons of the welcome slides. Mode 0 advances the pager by one slide and, on the
 * last slide, swaps the next button for the get-started button. Modes 1 and above open the
 * contact-number screen, record that the intro was seen, and close the welcome screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.WelcomeActivity1;

public final class WelcomeNavClickListener implements View.OnClickListener {
    public final WelcomeActivity1 activity;
    public final int mode;

    public WelcomeNavClickListener(WelcomeActivity1 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity1 host = this.activity;
        switch (mode) {
            case 0:
                // The page is re-read from the pager so that slides reached by swiping are
                // counted.
                host.currentPage = host.viewPager.getCurrentItem();
                // With 3 slides and the pager on slide 1, the index becomes 2, which is the last
                // slide, so the check below swaps the buttons.
                if (host.currentPage < host.slides.size()) {
                    host.currentPage++;
                    host.viewPager.setCurrentItem(host.currentPage);
                }
                // This check runs whether or not the index advanced.
                if (host.currentPage == host.slides.size() - 1) {
                    host.nextButton.setVisibility(View.INVISIBLE);
                    host.getStartedButton.setVisibility(View.VISIBLE);
                    host.skipText.setVisibility(View.INVISIBLE);
                    host.tabLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                host.startActivity(new Intent(host.getApplicationContext(), ContectNumberActivity.class));
                host.markIntroOpened();
                // Finishing removes the welcome screen, so Back from the next screen does not
                // return to it.
                host.finish();
                return;
            default:
                // Same as mode 1, but the intent is built with the activity as context instead of
                // the application context.
                host.startActivity(new Intent(host, ContectNumberActivity.class));
                host.markIntroOpened();
                host.finish();
                return;
        }
    }
}
