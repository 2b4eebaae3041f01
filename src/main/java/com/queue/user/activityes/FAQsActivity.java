/*
 * Shows the FAQ list. onCreate requests the FAQs for the stored user id, with the response going
 * to MultiHandler mode 16, and attaches a vertical RecyclerView whose adapter reads the faqItems
 * list. The header text is set from label 186.
 */
package com.queue.user.activityes;

import app.appointment.UrlBuilder;
import app.appointment.pager.FaqAdapter;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;
import handlers.MultiHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.queue.user.R;

import base.BaseActivity;

import app.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class FAQsActivity extends BaseActivity {

    public RecyclerView faqList;
    public TextView faqtxt;
    public final FAQsActivity activity = this;
    /**
     * The same list object is given to the adapter, so items added to it appear in the
     * RecyclerView once the adapter is notified.
     */
    public final ArrayList faqItems = new ArrayList();
    public final MultiHandler responseHandler = new MultiHandler(this,16);
    public FaqAdapter faqAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_light, getTheme()));
        setContentView(R.layout.activity_faqs);
        getSupportActionBar().hide();
        faqList = findViewById(R.id.faq_list);
        faqtxt = findViewById(R.id.faqtxt);

        faqItems.clear();
        // UrlBuilder.join receives the user id first and the base URL second.
        String url = UrlBuilder.join(new PreferenceStore(this).getUserId(), "https://api.service.example/User/GetFAQ?UserId=");
        AppUtils.printLabeled("#@ Url for FAQs : ", url, System.out);
        try {
            // A JSONException while starting the request is only printed, and the list stays
            // empty.
            new CallbackHandler(17).fetchUrl(this, responseHandler, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FaqAdapter adapter = new FaqAdapter();
        // Starts position_selected at -1 before the adapter is attached.
        adapter.position_selected = -1;
        adapter.activity = activity;
        adapter.faqs = faqItems;
        faqAdapter = adapter;
        faqList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        faqList.setAdapter(faqAdapter);

        // Label 186 is looked up with an empty string as the text argument.
        faqtxt.setText(DateLabelUtils.lookupLabel(186, this.activity, ""));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Suppresses the transition animation after the default back handling.
        overridePendingTransition(0, 0);
    }
}
