/*
 * Shows the out-reason screen with four reason tags, a free-text field, and back and confirm
 * buttons. Each of these views is handled by an OutReasonClickListener that reads and writes this
 * fragment's public fields. The host context must implement ReasonSubmitter. Creating the view
 * binds views, sets label texts, requests the master reason list, and reads the date, item
 * position and appointment list from the arguments. Each time the fragment becomes visible to the
 * user, it detaches and reattaches itself so its view is built again.
 */
package app.appointment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.queue.user.R;

import java.util.ArrayList;

import base.BaseFragment;
import app.callbacks.CallbackHandler;
import interfaces.ReasonSubmitter;
import app.misc.DateLabelUtils;
import app.queue.handlers.QueueResponseHandler;
import handlers.MultiHandler;

public class OutReasonFragment extends BaseFragment {

    public TextView option1Text;
    public TextView option2Text;
    public TextView option3Text;
    public TextView option4Text;
    public TextView feedbackHintText;
    public TextView outTitleText;
    public TextView sorryText;
    public TextView backButton;
    public TextView confirmButton;
    public RelativeLayout cancelLayout;
    public RelativeLayout submitLayout;
    /**
     * Shown only while the fourth tag is selected; its trimmed text is sent when the chosen
     * reasonId is 4.
     */
    public EditText reasonInput;

    public ReasonSubmitter listener;
    /**
     * Read at indexes 0 to 3 by the tag listeners and cast to ReasonItem, so entries must be in
     * tag order.
     */
    public final ArrayList reasonOptions = new ArrayList<>();
    /**
     * -1 means no tag has been chosen; the submit branch refuses to send while it holds this
     * value.
     */
    public int selectedReasonId = -1;
    public String currentDate = "";
    public int position = -1;
    public ArrayList appointmentList;

    public DateLabelUtils progressHelper;

    /**
     * Callback given to both AddOutReason requests sent by OutReasonClickListener.
     */
    public final MultiHandler reasonCallback = new MultiHandler(this, 25);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a ReasonSubmitter throws at once, so listener is set
        // whenever the fragment is attached.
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
        setupBase();
        progressHelper = new DateLabelUtils(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_out_reason, container, false);
        bindViews(view);
        option1Text.setOnClickListener(new OutReasonClickListener(this, 0));
        option2Text.setOnClickListener(new OutReasonClickListener(this, 1));
        option3Text.setOnClickListener(new OutReasonClickListener(this, 2));
        option4Text.setOnClickListener(new OutReasonClickListener(this, 3));
        // submitLayout holds R.id.confirm_button and submits (position 5 reaches the default
        // branch). cancelLayout holds R.id.back_button and closes the screen (position 4).
        submitLayout.setOnClickListener(new OutReasonClickListener(this, 5));
        cancelLayout.setOnClickListener(new OutReasonClickListener(this, 4));
        // getArguments() must be non-null; missing keys give an empty date and position 0.
        Bundle args = getArguments();
        currentDate = args.getString("Current_Date", "");
        position = args.getInt("POSITION_Item", 0);
        // Null when the arguments carry no APPOINTMENTLIST entry; here it is only logged.
        appointmentList = (ArrayList) getArguments().getSerializable("APPOINTMENTLIST");
        System.out.println("#@ size AppointmentList " + appointmentList);
        return view;
    }

    public final void bindViews(View view) {
        option1Text = view.findViewById(R.id.op1);
        option2Text = view.findViewById(R.id.op2);
        option3Text = view.findViewById(R.id.op3);
        option4Text = view.findViewById(R.id.op4);
        feedbackHintText = view.findViewById(R.id.feedback_hint);
        reasonInput = view.findViewById(R.id.reason_input);
        submitLayout = view.findViewById(R.id.confirm_button);
        cancelLayout = view.findViewById(R.id.back_button);

        outTitleText = view.findViewById(R.id.title);
        sorryText = view.findViewById(R.id.sorry_text);
        backButton = view.findViewById(R.id.p1);
        confirmButton = view.findViewById(R.id.confirm_text);

        option1Text = view.findViewById(R.id.op1);
        option2Text = view.findViewById(R.id.op2);
        option3Text = view.findViewById(R.id.op3);
        option4Text = view.findViewById(R.id.op4);

        // Each label comes from DateLabelUtils.lookupLabel, given a number, the context and an
        // English string.
        outTitleText.setText(DateLabelUtils.lookupLabel(140, getContext(), "I’m out"));
        backButton.setText(DateLabelUtils.lookupLabel(83, getContext(), "Back"));
        confirmButton.setText(DateLabelUtils.lookupLabel(42, getContext(), "Confirm"));
        sorryText.setText(DateLabelUtils.lookupLabel(90, getContext(), "We’re sorry. What happened ?"));
        feedbackHintText.setText(DateLabelUtils.lookupLabel(91, getContext(), "Share with us, we will make it better"));
        reasonInput.setHint(DateLabelUtils.lookupLabel(304, getContext(), "Start typing..."));

        System.out.println("#@ Master Resone Url : https://api.backend.example/user/GetMasterReason");
        try {
            // Catches any Exception, so a failure in starting this request is printed and view
            // creation still completes.
            new CallbackHandler(17).fetchUrl(getActivity(), masterReasonCallback, "https://api.backend.example/user/GetMasterReason");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching in one transaction tears down and rebuilds the view.
        // onCreateView therefore runs again, rebinding views, dropping tag styling and repeating
        // the master reason request. selectedReasonId is a field, so it keeps its value across the
        // rebuild.
        if (isVisibleToUser) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.detach(this);
            fragmentTransaction.attach(this);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        QueueResponseHandler.runOnActivity(getActivity());
    }

    /**
     * Initialized at construction, so it exists before bindViews passes it to the GetMasterReason
     * request.
     */
    public final QueueResponseHandler masterReasonCallback = new QueueResponseHandler(this, 26);
}
