/*
 * Routes a tap on one settings row to the matching screen or system action, picked by the action
 * number fixed at construction. SettingsFragment builds one instance for each tappable row. Each
 * instance keeps the fragment so it can start activities, reach the fragment's host activity and
 * pass its context to label lookup. onItemClick does the work and reads the host activity on every
 * tap, so it relies on the fragment still being attached.
 */
package app.appointment;

import android.content.Intent;
import android.view.View;

import com.queue.user.activityes.AboutusActivity;
import com.queue.user.activityes.ContactAndFeedbackActivity;
import com.queue.user.activityes.FAQsActivity;
import com.queue.user.activityes.ProfileSettingActivity;
import com.queue.user.activityes.WebPageActivity;

import common.BaseClickListener;
import app.misc.DateLabelUtils;

public final class SettingsClickListener extends BaseClickListener {

    /**
     * Selects the branch in onItemClick: 0 profile, 1 notification settings, 2 share, 3 about, 4
     * contact, 5 FAQs, 6 terms; any other value, including the 7 that SettingsFragment passes for
     * privacy, takes the default branch.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int action) {
        super();
        this.action = action;
        fragment = settingsFragment;
    }

    // Empty per-item click stubs, never called.
    private void profileClick(View view) {
    }

    private void notificationsClick(View view) {
    }

    private void shareClick(View view) {
    }

    private void aboutClick(View view) {
    }

    private void contactClick(View view) {
    }

    private void faqsClick(View view) {
    }

    private void termsClick(View view) {
    }

    private void privacyClick(View view) {
    }

    @Override
    public final void onPrepareClick(View view) {
        if (this.action == 0) {
        }

    }

    @Override
    public final void onItemClick(View view) {
        // Every branch except share launches its screen and then calls
        // overridePendingTransition(0, 0), so the new screen appears with no enter or exit
        // animation.
        switch (action) {

            case 0:
                fragment.startActivity(new Intent(fragment.getActivity(), ProfileSettingActivity.class));
                fragment.getActivity().overridePendingTransition(0, 0);
                return;
            case 1:
                // Opens the system notification settings page for this app, naming the package
                // through the platform's app-package extra.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.getActivity().getPackageName());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(0, 0);
                return;
            case 2:
                // Any exception while building the text or starting the chooser is caught, and the
                // tap then does nothing visible; this is the one case here that does not call
                // overridePendingTransition.
                try {
                    Intent intent1 = new Intent("android.intent.action.SEND");
                    intent1.setType("text/plain");
                    String packageName = fragment.getActivity().getPackageName();
                    intent1.putExtra("android.intent.extra.SUBJECT", "LineUp");
                    DateLabelUtils dateLabelUtils = fragment.translator;
                    StringBuilder sb = new StringBuilder();
                    sb.append("LineUp");
                    sb.append("\n\n");
                    // For a package named a.b the shared text is "LineUp", a blank line, label 342
                    // looked up with its English text passed alongside, a blank line, the store
                    // URL ending in id=a.b, and a trailing blank line.
                    intent1.putExtra("android.intent.extra.TEXT", sb.toString() + DateLabelUtils.lookupLabel(342, fragment.context, "Let me recommend you this app") + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n");
                    fragment.startActivity(Intent.createChooser(intent1, "choose one"));
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 3:
                try {
                    // Cases 3 to 5 catch any exception from starting the activity, so a failure
                    // leaves the settings screen as it is; cases 0, 1, 6 and the default have no
                    // such guard.
                    fragment.startActivity(new Intent(fragment.getActivity(), AboutusActivity.class));
                    fragment.getActivity().overridePendingTransition(0, 0);
                } catch (Exception e) {
                }
                return;
            case 4:
                try {
                    fragment.startActivity(new Intent(fragment.getActivity(), ContactAndFeedbackActivity.class));
                    fragment.getActivity().overridePendingTransition(0, 0);
                } catch (Exception e) {
                }
                return;
            case 5:
                try {
                    fragment.startActivity(new Intent(fragment.getActivity(), FAQsActivity.class));
                    fragment.getActivity().overridePendingTransition(0, 0);
                } catch (Exception e) {
                }
                return;
            case 6:
                Intent intentTerms = new Intent(fragment.getActivity(), WebPageActivity.class);
                // WebPageActivity is told which page to show through the STATUS extra: 1 here for
                // terms, 2 in the default branch for privacy.
                intentTerms.putExtra("STATUS", 1);
                fragment.startActivity(intentTerms);
                fragment.getActivity().overridePendingTransition(0, 0);
                return;
            default:
                Intent intentPrivacy = new Intent(fragment.getActivity(), WebPageActivity.class);
                intentPrivacy.putExtra("STATUS", 2);
                fragment.startActivity(intentPrivacy);
                fragment.getActivity().overridePendingTransition(0, 0);
        }

    }

}
