package com.queue.user.activityes;

import app.misc.DateLabelUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

public class AboutusActivity extends BaseActivity {

    public final AboutusActivity activity = this;
    public TextView aboutusTxt1, aboutusTxt2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(2131100844, getTheme()));
        setContentView(2131558428);
        getSupportActionBar().hide();

        TextView aboutusTxt = findViewById(2131361963);
        aboutusTxt1 = findViewById(2131361966);
        aboutusTxt2 = findViewById(2131361956);

        aboutusTxt1.setText("" + getString(2131951645));
        aboutusTxt2.setText(DateLabelUtils.lookupLabel(250, this.activity, "All rights reserved."));
    }
}
