package com.queue.user.activityes;

import app.misc.DateLabelUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.queue.user.R;

import base.BaseActivity;

public class AboutusActivity extends BaseActivity {

    public final AboutusActivity activity = this;
    public TextView aboutusTxt1, aboutusTxt2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.about_status_bar, getTheme()));
        setContentView(R.layout.activity_aboutus);
        getSupportActionBar().hide();

        TextView aboutusTxt = findViewById(R.id.about_title);
        aboutusTxt1 = findViewById(R.id.about_version);
        aboutusTxt2 = findViewById(R.id.about_rights);

        aboutusTxt1.setText("" + getString(R.string.app_version));
        aboutusTxt2.setText(DateLabelUtils.lookupLabel(250, this.activity, "All rights reserved."));
    }
}
