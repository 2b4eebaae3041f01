/*
 * Shows a late-arrival screen with four reason tiles plus back and confirm buttons. The host
 * context must implement ReasonSubmitter. Creating the view binds the views and sets their texts
 * from DateLabelUtils.lookupLabel. It also requests the master reason list from GetMasterReason
 * and reads the date and item position from the arguments. A tile click highlights that tile and
 * copies the reasonId of the matching reasonOptions entry into selectedReasonId. Confirm then
 * sends AddLateReason with that id and closes the screen, or shows a toast while nothing is
 * chosen.
 */
package app.appointment;

import org.json.JSONException;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.queue.user.R;

import java.util.ArrayList;

import base.BaseFragment;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import config.AppConstants;
import compat.DrawableLoader;
import controllers.AppointmentController;
import app.handlers.CallbackDispatcher;
import interfaces.ReasonSubmitter;
import app.misc.DateLabelUtils;
import models.ReasonItem;
import app.utils.AppUtils;

/**
 * Handles clicks for all six clickable layouts itself through onClick, choosing the branch by the
 * clicked view's id.
 */
public class LateReasonFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Labels come in pairs, two per tile: option1/2 on tile one, option3/4 on tile two, option5/6
     * on tile three and option7/8 on tile four. This follows the text_one_a/b to text_four_a/b ids
     * they are bound to, and onClick recolours them in those pairs.
     */
    public TextView option1Label;
    public TextView option2Label;
    public TextView option3Label;
    public TextView option4Label;
    public TextView option5Label;
    public TextView option6Label;
    public TextView option7Label;
    public TextView option8Label;
    public TextView lateTitleText;
    public TextView backButton;
    public TextView confirmButton;
    public RelativeLayout option1Layout;
    public RelativeLayout option2Layout;
    public RelativeLayout option3Layout;
    public RelativeLayout option4Layout;
    public RelativeLayout confirmLayout;
    public RelativeLayout backLayout;

    /**
     * Set in onAttach from the host context; the fragment cannot attach without it.
     */
    public ReasonSubmitter listener;

    /**
     * Raw list that onClick reads at indexes 0 to 3 and casts to ReasonItem. Tile order maps
     * directly to list order, so the first four entries must be ReasonItem objects in tile order.
     */
    public final ArrayList reasonOptions = new ArrayList<>();
    /**
     * -1 means no reason has been chosen; confirm refuses to send while it holds this value.
     */
    public int selectedReasonId = -1;
    public String currentDate = "";
    /**
     * Overwritten in onCreateView from the POSITION_Item argument, which defaults to 0 there, so
     * -1 only remains before the view exists.
     */
    public int position = -1;
    public Context context;
    public DateLabelUtils progressHelper;

    /**
     * Callback handed to the AddLateReason request sent from the confirm branch.
     */
    public final CallbackDispatcher lateReasonCallback = new CallbackDispatcher(this, 24);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException when the host is not a ReasonSubmitter, so
        // listener is never null once attached.
        if (context instanceof ReasonSubmitter) {
            listener = (ReasonSubmitter) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDateParsser");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because bindViews passes this field to DateLabelUtils for every label and
        // toast, and onCreate runs before onCreateView.
        context = getContext();
        setupBase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_late_reason, container, false);
        progressHelper = new DateLabelUtils(10);

        // Views must be bound before the listeners below are set, since the layout fields are null
        // until bindViews assigns them.
        bindViews(view);

        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        option4Layout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // getArguments() must be non-null here or this throws NullPointerException; missing keys
        // fall back to an empty date and position 0.
        Bundle args = getArguments();
        currentDate = args.getString("Current_Date", "");
        position = args.getInt("POSITION_Item", 0);
        return view;
    }

    public final void bindViews(View view) {
        option1Layout = view.findViewById(R.id.one);
        option2Layout = view.findViewById(R.id.two);
        option3Layout = view.findViewById(R.id.three);
        lateTitleText = view.findViewById(R.id.title);
        option4Layout = view.findViewById(R.id.four);

        option1Label = view.findViewById(R.id.text_one_a);
        option2Label = view.findViewById(R.id.text_one_b);
        option3Label = view.findViewById(R.id.text_two_a);
        option4Label = view.findViewById(R.id.text_two_b);
        option5Label = view.findViewById(R.id.text_three_a);
        option6Label = view.findViewById(R.id.text_three_b);
        option7Label = view.findViewById(R.id.text_four_a);
        option8Label = view.findViewById(R.id.text_four_b);

        confirmLayout = view.findViewById(R.id.confirm_button);
        backLayout = view.findViewById(R.id.back_button);
        backButton = view.findViewById(R.id.p_1);
        confirmButton = view.findViewById(R.id.confirm_text);

        // Inflates the extra layout straight into ev_container; passing that container as root
        // attaches the inflated views to it.
        getLayoutInflater().inflate(R.layout.late_reason_extra, (ViewGroup) view.findViewById(R.id.ev_container));

        // Each text comes from DateLabelUtils.lookupLabel, given a number, the context and an
        // English string.
        lateTitleText.setText(DateLabelUtils.lookupLabel(37, context, "I'll be late"));
        backButton.setText(DateLabelUtils.lookupLabel(83, context, "Back"));
        confirmButton.setText(DateLabelUtils.lookupLabel(42, context, "Confirm"));

        System.out.println("#@ Master Resone Url : https://api.backend.example/user/GetMasterReason");
        try {
            // Runs on every view creation, so a recreated view requests the master list again.
            // masterReasonCallback is declared at the end of the class, but as a field initializer
            // it is already set when this runs. A JSONException is only printed, and the view is
            // still returned.
            new CallbackHandler(17).fetchUrl(getActivity(), masterReasonCallback, "https://api.backend.example/user/GetMasterReason");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // All four tile branches follow one pattern. The clicked tile gets tiles_selected and its
        // two labels white (-1 is 0xFFFFFFFF). The other tiles get tiles_normal and their labels
        // black (-16777216 is 0xFF000000). Then the reasonId at that tile's index is stored. A
        // click before reasonOptions holds that index throws IndexOutOfBoundsException.
        ArrayList list = reasonOptions;
        if (view.getId() == R.id.one) {
            option1Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_selected));
            option2Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option3Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option4Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option1Label.setTextColor(-1);
            option2Label.setTextColor(-1);
            option3Label.setTextColor(-16777216);
            option4Label.setTextColor(-16777216);
            option5Label.setTextColor(-16777216);
            option6Label.setTextColor(-16777216);
            option7Label.setTextColor(-16777216);
            option8Label.setTextColor(-16777216);
            // Tile one maps to index 0; for example, if that entry has reasonId 7,
            // selectedReasonId becomes 7 and confirm will send LateId=7.
            selectedReasonId = ((ReasonItem) list.get(0)).reasonId;
        } else if (view.getId() == R.id.two) {
            option2Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_selected));
            option1Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option3Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option4Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option3Label.setTextColor(-1);
            option4Label.setTextColor(-1);
            option1Label.setTextColor(-16777216);
            option2Label.setTextColor(-16777216);
            option5Label.setTextColor(-16777216);
            option6Label.setTextColor(-16777216);
            option7Label.setTextColor(-16777216);
            option8Label.setTextColor(-16777216);
            // Tile two lights labels 3 and 4 and takes index 1.
            selectedReasonId = ((ReasonItem) list.get(1)).reasonId;
        } else if (view.getId() == R.id.three) {
            option3Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_selected));
            option2Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option1Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option4Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option5Label.setTextColor(-1);
            option6Label.setTextColor(-1);
            option3Label.setTextColor(-16777216);
            option4Label.setTextColor(-16777216);
            option1Label.setTextColor(-16777216);
            option2Label.setTextColor(-16777216);
            option7Label.setTextColor(-16777216);
            option8Label.setTextColor(-16777216);
            selectedReasonId = ((ReasonItem) list.get(2)).reasonId;
        } else if (view.getId() == R.id.four) {
            option4Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_selected));
            option2Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option3Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option1Layout.setBackground(DrawableLoader.getDrawable(getActivity(), R.drawable.tiles_normal));
            option7Label.setTextColor(-1);
            option8Label.setTextColor(-1);
            option5Label.setTextColor(-16777216);
            option6Label.setTextColor(-16777216);
            option3Label.setTextColor(-16777216);
            option4Label.setTextColor(-16777216);
            option1Label.setTextColor(-16777216);
            option2Label.setTextColor(-16777216);
            selectedReasonId = ((ReasonItem) list.get(3)).reasonId;
        } else if (view.getId() == R.id.back_button) {
            // Closes the screen without sending anything; selectedReasonId keeps its value.
            dismissScreen();
        } else if (view.getId() == R.id.confirm_button) {
            // Cleared on every confirm press, even when no reason is selected and nothing is sent.
            AppConstants.resetFlag = false;
            if (selectedReasonId != -1) {
                // Example: user id 12, appointment 345 and chosen id 7 give
                // .../AddLateReason?UserId=12&AppoId=345&LateId=7.
                String str = "https://api.backend.example/user/AddLateReason?UserId=" + new PreferenceStore(getActivity()).getUserId() + "&AppoId=" + AppConstants.appointmentId + "&LateId=" + selectedReasonId;
                AppUtils.printLabeled("#@ Confirm I am Out Button Url : ", str, System.out);
                try {
                    new CallbackHandler(17).fetchUrl(getActivity(), lateReasonCallback, str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The screen closes as soon as fetchUrl returns or its JSONException is printed;
                // the return keeps the toast below from showing.
                dismissScreen();
                return;
            }
            // Reached only while selectedReasonId is still -1, so the user stays on the screen to
            // pick a tile.
            DateLabelUtils.showToast(3, context, DateLabelUtils.lookupLabel(133, context, getString(R.string.select_durations)));
        }
    }

    /**
     * Callback given to the GetMasterReason request in bindViews; as a field initializer it exists
     * before onCreateView runs.
     */
    public final AppointmentController masterReasonCallback = new AppointmentController(this, 23);
}
