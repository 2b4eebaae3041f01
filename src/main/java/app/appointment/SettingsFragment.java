/*
 * Builds the settings screen: it inflates the layout, finds each row's TextView, fills the rows
 * with numbered labels, and gives each tappable row its own SettingsClickListener carrying an
 * action number. Label texts are set in onCreateView and again in every onStart, so they are
 * refreshed whenever the fragment becomes visible. SettingsClickListener reads the context and
 * translator fields from here when it builds the share text. After wiring the rows, onCreateView
 * reaches into the host HomeActivity to store and check its bottom navigation, then changes the
 * window's system UI and status bar.
 */
package app.appointment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.queue.user.R;
import com.queue.user.activityes.ContactAndFeedbackActivity;
import com.queue.user.activityes.FAQsActivity;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.ProfileSettingActivity;
import com.queue.user.activityes.WebPageActivity;

import app.misc.DateLabelUtils;
import app.utils.AppUtils;

/**
 * Settings screen hosted in HomeActivity. The host must be a HomeActivity whose bottomNavigation
 * menu holds navigation_alerts, or onCreateView throws.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    public TextView faqLabel;
    public TextView shareLabel;
    /**
     * Taken from getContext() in onCreateView before setLabelTexts runs; it is null until then,
     * and it is passed with every label lookup both here and in SettingsClickListener.
     */
    public Context context;
    /**
     * Created in onCreateView with argument 10; SettingsClickListener's share case reads it from
     * this field.
     */
    public DateLabelUtils translator;
    public TextView profileLabel;
    public TextView settingsTitle;
    public TextView notificationsLabel;
    public TextView generalSettingsLabel;
    public TextView aboutLabel;
    public TextView legalLabel;
    public TextView contactLabel;
    public TextView helpLabel;
    public TextView privacyLabel;
    public TextView termsLabel;


    /**
     * Needs every label field set first: it dereferences all twelve with no null checks, so
     * calling it before onCreateView has found the views throws a NullPointerException. Label
     * numbers run from 107 to 118 in screen order, each passed with its English text.
     */
    public final void setLabelTexts() {
        settingsTitle.setText(DateLabelUtils.lookupLabel(107, context, "Settings, Help & Privacy"));
        generalSettingsLabel.setText(DateLabelUtils.lookupLabel(108, context, "General Settings"));
        profileLabel.setText(DateLabelUtils.lookupLabel(109, context, "Profile"));
        notificationsLabel.setText(DateLabelUtils.lookupLabel(110, context, "Notifications"));
        helpLabel.setText(DateLabelUtils.lookupLabel(111, context, "Help & Support"));
        shareLabel.setText(DateLabelUtils.lookupLabel(112, context, "Share App"));
        aboutLabel.setText(DateLabelUtils.lookupLabel(113, context, "About Us"));
        contactLabel.setText(DateLabelUtils.lookupLabel(114, context, "Contact / Feedback"));
        faqLabel.setText(DateLabelUtils.lookupLabel(115, context, "FAQs"));
        legalLabel.setText(DateLabelUtils.lookupLabel(116, context, "Legal"));
        termsLabel.setText(DateLabelUtils.lookupLabel(117, context, "Terms & Conditions"));
        privacyLabel.setText(DateLabelUtils.lookupLabel(118, context, "Privacy Policy"));
    }

    /**
     * Matches the tapped view's id against the settings rows; a null view or an id that matches no
     * row does nothing.
     */
    @Override
    public final void onClick(View view) {
        if (view != null) {
            if (view.getId() == R.id.activity_settings_profileTextID) {
                startActivity(new Intent(getActivity(), ProfileSettingActivity.class));
                getActivity().overridePendingTransition(0, 0);
            } else if (view.getId() == R.id.activity_setting_notificationLabelID) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            } else if (view.getId() == R.id.activity_setting_shareID) {
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                String shareBody;
                String packageName = getActivity().getApplicationContext().getPackageName();
                try {
                    shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
                } catch (ActivityNotFoundException e) {
                    shareBody = AppUtils.concat("https://play.google.com/store/apps/details?id=", packageName);
                }
                sharingIntent.setType("text/link");
                shareBody = "User App" + "\n " + shareBody;
                sharingIntent.putExtra("android.intent.extra.SUBJECT", "User Queue App");
                sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                getActivity().overridePendingTransition(0, 0);
            } else if (view.getId() == R.id.activity_setting_feedbackid) {
                startActivity(new Intent(getActivity(), ContactAndFeedbackActivity.class));
                getActivity().overridePendingTransition(0, 0);
            } else if (view.getId() == R.id.activity_setting_FAQ_ID) {
                // FAQs, terms and privacy open here without overridePendingTransition, so they
                // keep the default transition animation.
                startActivity(new Intent(getActivity(), FAQsActivity.class));
            } else if (view.getId() == R.id.activity_settings_aboutusID) {

            } else if (view.getId() == R.id.activity_setting_termsID) {
                // STATUS 1 selects terms and 2 selects privacy, the same values that
                // SettingsClickListener sends to WebPageActivity.
                Intent intent = new Intent(getActivity(), WebPageActivity.class);
                intent.putExtra("STATUS", 1);
                startActivity(intent);
            } else if (view.getId() == R.id.activity_settings_privacyID) {
                Intent intent = new Intent(getActivity(), WebPageActivity.class);
                intent.putExtra("STATUS", 2);
                startActivity(intent);

            }

        }
    }

    /**
     * Order matters: the context and translator are set and all views are found before
     * setLabelTexts dereferences them, and listeners are attached only once the fields that hold
     * the views exist.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_user_settings, viewGroup, false);
        translator = new DateLabelUtils(10);
        context = getContext();
        settingsTitle = inflate.findViewById(R.id.activity_setting_title_id);
        generalSettingsLabel = inflate.findViewById(R.id.activity_setting_GeneralID);
        profileLabel = inflate.findViewById(R.id.activity_settings_profileTextID);
        notificationsLabel = inflate.findViewById(R.id.activity_setting_notificationLabelID);
        helpLabel = inflate.findViewById(R.id.activity_setting_helpID);
        shareLabel = inflate.findViewById(R.id.activity_setting_shareID);
        aboutLabel = inflate.findViewById(R.id.activity_settings_aboutusID);
        contactLabel = inflate.findViewById(R.id.activity_setting_feedbackid);
        faqLabel = inflate.findViewById(R.id.activity_setting_FAQ_ID);
        legalLabel = inflate.findViewById(R.id.activity_setting_legalID);
        termsLabel = inflate.findViewById(R.id.activity_setting_termsID);
        privacyLabel = inflate.findViewById(R.id.activity_settings_privacyID);
        setLabelTexts();
        // These action numbers must stay in step with the switch in
        // SettingsClickListener.onItemClick.
        profileLabel.setOnClickListener(new SettingsClickListener(this, 0));
        notificationsLabel.setOnClickListener(new SettingsClickListener(this, 1));
        shareLabel.setOnClickListener(new SettingsClickListener(this, 2));
        aboutLabel.setOnClickListener(new SettingsClickListener(this, 3));
        contactLabel.setOnClickListener(new SettingsClickListener(this, 4));
        faqLabel.setOnClickListener(new SettingsClickListener(this, 5));
        termsLabel.setOnClickListener(new SettingsClickListener(this, 6));
        // Privacy gets 7, which SettingsClickListener handles in its default branch; the title,
        // general, help and legal labels get no listener.
        privacyLabel.setOnClickListener(new SettingsClickListener(this, 7));
        ((HomeActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);
        ((HomeActivity) getActivity()).bottomNavigation.getMenu().findItem(R.id.navigation_alerts).setChecked(true);
        // The steps from here act on the host activity's window rather than on this fragment's
        // view, so their effect is not tied to this fragment's view.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(1280);
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // clear FLAG_TRANSLUCENT_STATUS
        attributes.flags &= -67108865;
        window.setAttributes(attributes);
        // A colour value of 0 is fully transparent in ARGB, so the status bar shows whatever is
        // drawn behind it.
        getActivity().getWindow().setStatusBarColor(0);
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reapplies the label texts each time the fragment starts, for example when the user comes
        // back from one of the screens opened above.
        setLabelTexts();
    }

}
