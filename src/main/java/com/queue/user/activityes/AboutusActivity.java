/*
 * Shows the about screen. It sets a light status bar with the about_status_bar colour, loads the
 * layout and hides the action bar. It then fills the version text from the app_version string and
 * the rights text from label 250.
 */
package com.queue.user.activityes;

import app.misc.DateLabelUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.queue.user.R;

import base.BaseActivity;

public class AboutusActivity extends BaseActivity {

    public final AboutusActivity activity = this;
    public TextView versionText, rightsText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.about_status_bar, getTheme()));
        setContentView(R.layout.activity_aboutus);
        getSupportActionBar().hide();

        versionText = findViewById(R.id.about_version);
        rightsText = findViewById(R.id.about_rights);

        versionText.setText(getString(R.string.app_version));
        // lookupLabel receives the key 250, this activity and fixed English text for the rights
        // line.
        rightsText.setText(DateLabelUtils.lookupLabel(250, this.activity, "All rights reserved."));
    }
}
