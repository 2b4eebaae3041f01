/*
 * Shows the notify-me layout with six notify-time options and six persons-ahead options, and
 * registers the user for a notification itself when the choice is confirmed. onCreateView binds
 * views, sets labels and requests GetMasterReason through personsResponseHandler. onClick restyles
 * the tapped row and records selectedId, selectedNotiId and personsBefore. On a valid confirm it
 * builds an AddNotifyUser query from the stored user id, AppConstants.appointmentId and the two
 * choices, then sends it through responseHandler. The host activity must implement
 * NotifyMeListener, which onAttach enforces.
 */
package app.appointment;

import com.queue.user.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.CallbackHandler;
import app.misc.DateLabelUtils;
import handlers.MultiHandler;
import app.queue.handlers.QueueResponseHandler;
import app.callbacks.PreferenceStore;
import interfaces.NotifyMeListener;
import base.BaseFragment;
import org.json.JSONException;

import java.util.ArrayList;

import models.NotiItem;
import config.AppConstants;
import app.utils.AppUtils;

/**
 * Each of the twelve option taps has its own branch in onClick. That branch sets the background
 * and text colour of all six views in its row explicitly, so no shared helper keeps the rows
 * consistent.
 */
public class NotifyMeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreate from getContext. onAttach runs before it and onCreateView after it, so it is
     * ready when bindViews reads labels and when onClick shows toasts.
     */
    public Context context;
    /**
     * Stored by onAttach from the host activity.
     */
    public NotifyMeListener callback;
    public TextView optionView0, optionView1, optionView2, optionView3, optionView4, optionView5;
    public TextView personsView0, personsView1, personsView2, personsView3, personsView4, personsView5;
    public RelativeLayout backLayout, confirmLayout;
    /**
     * An empty string means not chosen, and confirm compares against "" before sending.
     * personsBefore ends up as "1" to "6".
     */
    public String selectedId = "", personsBefore = "";
    /**
     * Read by position 0 to 5 when a time option is tapped. A tap on option n needs at least n + 1
     * entries here, or get throws IndexOutOfBoundsException.
     */
    public final ArrayList<NotiItem> items = new ArrayList<>();
    /**
     * Zero is treated as no notify time selected, so confirm refuses an item whose notiId is 0.
     */
    public int selectedNotiId = 0;
    public TextView notifyMeLabel, minutesAheadLabel, personsAheadLabel, backButton, confirmButton;

    /**
     * Passed to fetchUrl for the AddNotifyUser request that confirm sends.
     */
    public final MultiHandler responseHandler = new MultiHandler(this, 26);
    /**
     * Passed to fetchUrl for the GetMasterReason request sent from bindViews.
     */
    public final QueueResponseHandler personsResponseHandler = new QueueResponseHandler(this, 27);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        context = getContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as MasterReasonFragment, so both screens share the view ids
        // matched in onClick.
        View view = inflater.inflate(R.layout.fragment_notify_me, container, false);

        // The only call in bindViews that can throw comes after every view lookup. A caught
        // JSONException therefore still leaves all views bound for the listener wiring below.
        try {
            bindViews(view);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // All twelve options plus back and confirm route to this fragment's onClick, which tells
        // them apart by view id.
        optionView0.setOnClickListener(this);
        optionView1.setOnClickListener(this);
        optionView2.setOnClickListener(this);
        optionView3.setOnClickListener(this);
        optionView4.setOnClickListener(this);
        optionView5.setOnClickListener(this);

        personsView0.setOnClickListener(this);
        personsView1.setOnClickListener(this);
        personsView2.setOnClickListener(this);
        personsView3.setOnClickListener(this);
        personsView4.setOnClickListener(this);
        personsView5.setOnClickListener(this);

        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);

        return view;
    }

    /**
     * Views are assigned first and label text is set afterwards. The label lookups use context, so
     * this must run after onCreate has stored it.
     */
    public final void bindViews(View view) throws JSONException {
        optionView0 = view.findViewById(R.id.ndoption0);
        optionView1 = view.findViewById(R.id.ndoption1);
        optionView2 = view.findViewById(R.id.ndoption2);
        optionView3 = view.findViewById(R.id.ndoption3);
        optionView4 = view.findViewById(R.id.ndoption4);
        optionView5 = view.findViewById(R.id.ndoption5);

        personsView0 = view.findViewById(R.id.noption0);
        personsView1 = view.findViewById(R.id.noption1);
        personsView2 = view.findViewById(R.id.noption2);
        personsView3 = view.findViewById(R.id.noption3);
        personsView4 = view.findViewById(R.id.noption4);
        personsView5 = view.findViewById(R.id.noption5);

        backLayout = view.findViewById(R.id.no_bk_butt);
        confirmLayout = view.findViewById(R.id.no_conform_rl);

        notifyMeLabel = view.findViewById(R.id.tv_notify_me_header);
        minutesAheadLabel = view.findViewById(R.id.ndma_text);
        personsAheadLabel = view.findViewById(R.id.nma_text);
        backButton = view.findViewById(R.id.no_bk_txt);
        confirmButton = view.findViewById(R.id.no_conform_txt);

        // Set labels from DateLabelUtils
        personsAheadLabel.setText(DateLabelUtils.lookupLabel(84, context, "Persons ahead") + ": ");
        minutesAheadLabel.setText(DateLabelUtils.lookupLabel(85, context, "Minutes Ahead") + ": ");
        // This header uses a different key and a question as fallback text. The two row headers
        // above get ": " appended after the lookup.
        notifyMeLabel.setText(DateLabelUtils.lookupLabel(86, context, "When do you want to be notified ?"));
        backButton.setText(DateLabelUtils.lookupLabel(83, context, "Back"));
        confirmButton.setText(DateLabelUtils.lookupLabel(42, context, "Confirm"));


        String url = "https://api.queue.example/user/GetMasterReason";
        System.out.println("#@ Master Resone Url : " + url);
        // The GetMasterReason request goes out each time the view is created, with
        // personsResponseHandler as its handler.
        new CallbackHandler(17).fetchUrl(getActivity(), personsResponseHandler, url);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NotifyMeListener, otherwise attaching throws and the screen
        // cannot be shown.
        if (context instanceof NotifyMeListener) {
            callback = (NotifyMeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }

    /**
     * Each branch matches one view id. A time tap gives the tapped view the selected drawable and
     * white text and the other five oval_option and black text, then copies value and notiId from
     * items at that position. A persons tap styles its row the same way and stores a 1-based
     * count. Back closes the screen, and confirm validates the choices and sends the request.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ndoption0) {
            // The order of the applySelection calls differs between branches, but each branch
            // covers all six views exactly once, so no stale highlight remains.
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, optionView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView5);

            // Text colours are reset for all six views, so an option selected earlier loses its
            // white text.
            optionView0.setTextColor(Color.WHITE);
            optionView1.setTextColor(Color.BLACK);
            optionView2.setTextColor(Color.BLACK);
            optionView3.setTextColor(Color.BLACK);
            optionView4.setTextColor(Color.BLACK);
            optionView5.setTextColor(Color.BLACK);

            // Option 0 maps to items.get(0); every other time branch reads its own position the
            // same way, up to items.get(5).
            selectedId = items.get(0).value;
            selectedNotiId = items.get(0).notiId;
        } else if (view.getId() == R.id.ndoption1) {
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, optionView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView5);

            optionView0.setTextColor(Color.BLACK);
            optionView1.setTextColor(Color.WHITE);
            optionView2.setTextColor(Color.BLACK);
            optionView3.setTextColor(Color.BLACK);
            optionView4.setTextColor(Color.BLACK);
            optionView5.setTextColor(Color.BLACK);

            selectedId = items.get(1).value;
            selectedNotiId = items.get(1).notiId;
        } else if (view.getId() == R.id.ndoption2) {
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, optionView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView5);

            optionView0.setTextColor(Color.BLACK);
            optionView1.setTextColor(Color.BLACK);
            optionView2.setTextColor(Color.WHITE);
            optionView3.setTextColor(Color.BLACK);
            optionView4.setTextColor(Color.BLACK);
            optionView5.setTextColor(Color.BLACK);

            selectedId = items.get(2).value;
            selectedNotiId = items.get(2).notiId;
        } else if (view.getId() == R.id.ndoption3) {
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, optionView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView5);

            optionView0.setTextColor(Color.BLACK);
            optionView1.setTextColor(Color.BLACK);
            optionView2.setTextColor(Color.BLACK);
            optionView3.setTextColor(Color.WHITE);
            optionView4.setTextColor(Color.BLACK);
            optionView5.setTextColor(Color.BLACK);

            selectedId = items.get(3).value;
            selectedNotiId = items.get(3).notiId;
        } else if (view.getId() == R.id.ndoption4) {
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, optionView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView5);

            optionView0.setTextColor(Color.BLACK);
            optionView1.setTextColor(Color.BLACK);
            optionView2.setTextColor(Color.BLACK);
            optionView3.setTextColor(Color.BLACK);
            optionView4.setTextColor(Color.WHITE);
            optionView5.setTextColor(Color.BLACK);

            selectedId = items.get(4).value;
            selectedNotiId = items.get(4).notiId;
        } else if (view.getId() == R.id.ndoption5) {
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, optionView5);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, optionView4);

            optionView0.setTextColor(Color.BLACK);
            optionView1.setTextColor(Color.BLACK);
            optionView2.setTextColor(Color.BLACK);
            optionView3.setTextColor(Color.BLACK);
            optionView4.setTextColor(Color.BLACK);
            optionView5.setTextColor(Color.WHITE);

            selectedId = items.get(5).value;
            selectedNotiId = items.get(5).notiId;
        } else if (view.getId() == R.id.noption0) {
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, personsView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView5);

            personsView0.setTextColor(Color.WHITE);
            personsView1.setTextColor(Color.BLACK);
            personsView2.setTextColor(Color.BLACK);
            personsView3.setTextColor(Color.BLACK);
            personsView4.setTextColor(Color.BLACK);
            personsView5.setTextColor(Color.BLACK);

            // Kept as a string because confirm appends it directly to the request query.
            personsBefore = "1";
        } else if (view.getId() == R.id.noption1) {
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView0);
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, personsView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView5);

            personsView0.setTextColor(Color.BLACK);
            personsView1.setTextColor(Color.WHITE);
            personsView2.setTextColor(Color.BLACK);
            personsView3.setTextColor(Color.BLACK);
            personsView4.setTextColor(Color.BLACK);
            personsView5.setTextColor(Color.BLACK);

            personsBefore = "2";
        } else if (view.getId() == R.id.noption2) {
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView1);
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, personsView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView5);

            personsView0.setTextColor(Color.BLACK);
            personsView1.setTextColor(Color.BLACK);
            personsView2.setTextColor(Color.WHITE);
            personsView3.setTextColor(Color.BLACK);
            personsView4.setTextColor(Color.BLACK);
            personsView5.setTextColor(Color.BLACK);

            personsBefore = "3";
        } else if (view.getId() == R.id.noption3) {
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView2);
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, personsView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView5);

            personsView0.setTextColor(Color.BLACK);
            personsView1.setTextColor(Color.BLACK);
            personsView2.setTextColor(Color.BLACK);
            personsView3.setTextColor(Color.WHITE);
            personsView4.setTextColor(Color.BLACK);
            personsView5.setTextColor(Color.BLACK);

            personsBefore = "4";
        } else if (view.getId() == R.id.noption4) {
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView3);
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, personsView4);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView5);

            personsView0.setTextColor(Color.BLACK);
            personsView1.setTextColor(Color.BLACK);
            personsView2.setTextColor(Color.BLACK);
            personsView3.setTextColor(Color.BLACK);
            personsView4.setTextColor(Color.WHITE);
            personsView5.setTextColor(Color.BLACK);

            personsBefore = "5";
        } else if (view.getId() == R.id.noption5) {
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView0);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView1);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView2);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView3);
            UrlBuilder.applySelection(this, R.drawable.oval_option, personsView4);
            UrlBuilder.applySelection(this, R.drawable.button_background_selected, personsView5);

            personsView0.setTextColor(Color.BLACK);
            personsView1.setTextColor(Color.BLACK);
            personsView2.setTextColor(Color.BLACK);
            personsView3.setTextColor(Color.BLACK);
            personsView4.setTextColor(Color.BLACK);
            personsView5.setTextColor(Color.WHITE);

            personsBefore = "6";
        } else if (view.getId() == R.id.no_bk_butt) {
            backPressed();
        } else if (view.getId() == R.id.no_conform_rl) {
            // Reset before validation, so the flag is false even when a toast is shown instead of
            // a request.
            AppConstants.confirmInProgress = false;
            // Notify time is validated before persons ahead, so when both are missing only the
            // notify-time toast appears.
            if (selectedNotiId != 0 && !selectedId.equals("")) {
                if (!personsBefore.equals("")) {
                    // The user id is read from stored preferences when confirm is tapped, not when
                    // the screen is created.
                    PreferenceStore preferenceStore = new PreferenceStore(getActivity());
                    int userId = preferenceStore.getUserId();
                    // With user id 42, appointmentId 7, notiId 3 and personsBefore "2", the query
                    // part reads UserId=42&AppoId=7&NotiId=3&PersonBefore=2.
                    String url = "https://api.queue.example/user/AddNotifyUser?UserId="
                        + userId
                            + "&AppoId="
                            + AppConstants.appointmentId
                            + "&NotiId="
                            + selectedNotiId
                            + "&PersonBefore="
                            + personsBefore;

                    // Logs the complete request URL, user id included, to standard output.
                    AppUtils.log("#@ Notify me confirm button URL : ", url, System.out);
                    // Sending does not close the screen; the selections stay as they are after the
                    // request is issued, unlike MasterReasonFragment, which closes after
                    // submitReason.
                    try {
                        new CallbackHandler(17).fetchUrl(getActivity(), responseHandler, url);
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Persons before selection error
                    DateLabelUtils.showToast(3, context, DateLabelUtils.lookupLabel(221, context, getString(R.string.local_emsg_select_persons_ahead)));
                }
            } else {
                // No option selected error
                DateLabelUtils.showToast(3, context, DateLabelUtils.lookupLabel(225, context, getString(R.string.local_emsg_select_notify_time)));
            }
        }
    }

}
