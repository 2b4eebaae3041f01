/*
 * Shows the notify-me layout with six notify-time options and six persons-ahead options, and hands
 * the confirmed choice to the host activity. onAttach stores the host as NotifyMeListener and
 * onCreate saves the context. onCreateView then binds views, sets labels, issues the
 * GetMasterReason request through responseHandler and routes every button to onClick. onClick
 * keeps the current choice in selectedId, selectedNotiId and personsBefore; confirm validates
 * them, calls submitReason and closes the screen. Time options read items by position, so items
 * must hold an entry for every option that can be tapped.
 */
package app.appointment;

import com.queue.user.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.CallbackHandler;
import app.misc.DateLabelUtils;
import interfaces.NotifyMeListener;
import base.BaseFragment;
import org.json.JSONException;

import java.util.ArrayList;

import compat.DrawableLoader;
import models.NotiItem;
import config.AppConstants;

/**
 * Dialog-style screen with six notify-time buttons and six persons-ahead buttons. On confirm it
 * passes the chosen values to the host activity through NotifyMeListener and does not send a
 * request itself.
 */
public class MasterReasonFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Taken from getContext in onCreate, which runs after onAttach and before onCreateView, so it
     * is set by the time bindViews looks up labels and onClick shows toasts.
     */
    public Context context;
    public NotifyMeListener callback;
    public TextView optionView0, optionView1, optionView2, optionView3, optionView4, optionView5;
    public TextView personsView0, personsView1, personsView2, personsView3, personsView4, personsView5;
    public RelativeLayout backLayout, confirmLayout;
    /**
     * An empty string means no choice has been made yet, and confirm checks for that. Once a
     * persons option is tapped, personsBefore holds "1" to "6".
     */
    public String selectedId = "", personsBefore = "";
    /**
     * Indexed by option position 0 to 5. Tapping time option n reads items.get(n), so a list with
     * fewer than n + 1 entries throws IndexOutOfBoundsException.
     */
    public final ArrayList<NotiItem> items = new ArrayList<>();
    /**
     * Zero means no notify time has been chosen. Confirm rejects zero, so an item whose notiId is
     * 0 can never be confirmed.
     */
    public int selectedNotiId = 0;
    public TextView notifyMeLabel, minutesAheadLabel, personsAheadLabel, backButton, confirmButton;
    /**
     * Handed to fetchUrl as the handler for the GetMasterReason request issued in bindViews.
     */
    public final CallbackHandler responseHandler = new CallbackHandler(this, 20);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        context = getContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_me, container, false);

        // Every findViewById assignment in bindViews runs before the only call that can throw. A
        // caught JSONException therefore still leaves all views bound for the listener wiring
        // below.
        try {
            bindViews(view);
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
        // Each lookup passes a key number and an English fallback. The two row headers get ": "
        // appended after the lookup; the header, back and confirm labels do not.
        minutesAheadLabel.setText(DateLabelUtils.lookupLabel(85, context, "Minutes Ahead") + ": ");
        notifyMeLabel.setText(DateLabelUtils.lookupLabel(50, context, "Notify Me"));
        backButton.setText(DateLabelUtils.lookupLabel(83, context, "Back"));
        confirmButton.setText(DateLabelUtils.lookupLabel(42, context, "Confirm"));

        String reasonUrl = "https://api.queue.example/user/GetMasterReason";
        System.out.println("#@ Master Resone Url : " + reasonUrl);
        // The request is sent each time the view is created, so recreating the view fetches the
        // reasons again.
        new CallbackHandler(17).fetchUrl(getActivity(), responseHandler, reasonUrl);
    }



    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NotifyMeListener or attaching throws. Confirm relies on callback
        // being non-null.
        if (context instanceof NotifyMeListener) {
            callback = (NotifyMeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }

    @Override
    public final void onClick(View v) {
        // Stays -1 for persons, back and confirm clicks, so only the six time options reach the
        // selection block at the end of the method.
        int selectedIndex = -1;
        if (v.getId() == R.id.ndoption0) {
            selectedIndex = 0;
        } else if (v.getId() == R.id.ndoption1) {
            selectedIndex = 1;
        } else if (v.getId() == R.id.ndoption2) {
            selectedIndex = 2;
        } else if (v.getId() == R.id.ndoption3) {
            selectedIndex = 3;
        } else if (v.getId() == R.id.ndoption4) {
            selectedIndex = 4;
        } else if (v.getId() == R.id.ndoption5) {
            selectedIndex = 5;
        } else if (v.getId() == R.id.noption0) {
            selectPersonsBefore(0);
        } else if (v.getId() == R.id.noption1) {
            selectPersonsBefore(1);
        } else if (v.getId() == R.id.noption2) {
            selectPersonsBefore(2);
        } else if (v.getId() == R.id.noption3) {
            selectPersonsBefore(3);
        } else if (v.getId() == R.id.noption4) {
            selectPersonsBefore(4);
        } else if (v.getId() == R.id.noption5) {
            selectPersonsBefore(5);
        } else if (v.getId() == R.id.no_bk_butt) {
            backPressed();
        } else if (v.getId() == R.id.no_conform_rl) {
            // Cleared before validation, so the flag is false even when a toast is shown and the
            // screen stays open.
            AppConstants.confirmInProgress = false;
            // Validation runs in a fixed order: notify time first, then persons ahead. With both
            // chosen, submitReason receives selectedId, selectedNotiId and personsBefore as
            // stored, and the screen closes. With only a time chosen, the persons-ahead toast
            // appears. With no time chosen, the notify-time toast appears whatever the persons
            // choice.
            if (selectedNotiId != 0 && !selectedId.isEmpty()) {
                if (!personsBefore.isEmpty()) {
                    callback.submitReason(selectedId, selectedNotiId, personsBefore);
                    backPressed();
                } else {
                    // Persons before selection error
                    DateLabelUtils.showToast(3, context, DateLabelUtils.lookupLabel(221, context, getString(R.string.local_emsg_select_persons_ahead)));
                }
            } else {
                // No option selected error
                DateLabelUtils.showToast(3, context, DateLabelUtils.lookupLabel(225, context, getString(R.string.local_emsg_select_notify_time)));
            }
            return;
        }
        // Handle option selection
        if (selectedIndex >= 0) {
            // Redraws all six time options on every tap. The tapped one gets the selected
            // background and white text, and the others get the oval background and black text, so
            // an earlier highlight is removed.
            TextView[] options = {optionView0, optionView1, optionView2, optionView3, optionView4, optionView5};
            int[] textColors = {Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE};
            for (int i = 0; i < options.length; i++) {
                Drawable background = (i == selectedIndex) ? DrawableLoader.getDrawable(getActivity(), R.drawable.button_background_selected) : DrawableLoader.getDrawable(getActivity(), R.drawable.oval_option);
                options[i].setBackground(background);
                options[i].setTextColor(i == selectedIndex ? textColors[i] : Color.BLACK);
            }
            // The choice is read from items at the same position as the tapped view; tapping
            // ndoption3 stores items.get(3).value and items.get(3).notiId.
            selectedId = items.get(selectedIndex).value;
            selectedNotiId = items.get(selectedIndex).notiId;
        }
    }

    /**
     * Applies the same redraw to the persons-ahead row. index is the 0-based position of the
     * tapped view, as passed by onClick.
     */
    public final void selectPersonsBefore(int index) {
        TextView[] personsViews = {personsView0, personsView1, personsView2, personsView3, personsView4, personsView5};
        for (int i = 0; i < personsViews.length; i++) {
            Drawable background = (i == index) ? DrawableLoader.getDrawable(getActivity(), R.drawable.button_background_selected) : DrawableLoader.getDrawable(getActivity(), R.drawable.oval_option);
            personsViews[i].setBackground(background);
            personsViews[i].setTextColor(i == index ? Color.WHITE : Color.BLACK);
        }
        // Stored 1-based as text: noption2 passes index 2 and gives "3", and noption5 gives "6".
        personsBefore = String.valueOf(index + 1);
    }

}
