/*
 * Lets the user lower the number of guests on the current appointment and send the new count to
 * the server. The count starts at AppConstants.guestCount, which is also the cap. So the user can
 * only go down, and then back up to where they began. The plus and minus branches of onClick keep
 * each button's enabled state and grey or black tint in step with the count. Confirm requests the
 * update URL and closes the fragment, and Back just closes it.
 */
package app.appointment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.queue.user.R;
import com.queue.user.activityes.AppointmentDetailsActivity;

import org.json.JSONException;

import app.callbacks.CallbackHandler;
import app.misc.DateLabelUtils;
import base.BaseFragment;
import interfaces.ItemClickListener;
import compat.ColorLoader;
import config.AppConstants;
import app.utils.AppUtils;

public class GuestCountFragment extends BaseFragment implements View.OnClickListener{
    public Context context;
    public ImageView minusButton,plusButton;
    public RelativeLayout backLayout,confirmLayout;
    public TextView countText, headingText, titleText, subtitleText,noteText, backText,confirmText;

    /**
     * Upper bound for the count. It equals the starting value, so plus begins disabled (see
     * onCreateView).
     */
    public final int maxGuests = AppConstants.guestCount;
    /**
     * Current selection, kept between 0 and maxGuests by the click handlers; this is the value
     * Confirm sends.
     */
    public int guestCount = AppConstants.guestCount;
    public ItemClickListener listener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ItemClickListener. Confirm later casts it to
        // AppointmentDetailsActivity, so any other host fails here or on Confirm with a
        // ClassCastException.
        if (context instanceof ItemClickListener) {
            listener = (ItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_change_guest_count, container, false);
        context = getContext();

        minusButton = view.findViewById(R.id.minimize_btn);
        plusButton = view.findViewById(R.id.add_btn);
        countText = view.findViewById(R.id.count);
        backLayout = view.findViewById(R.id.back_layout);
        confirmLayout = view.findViewById(R.id.confirm_layout);
        titleText = view.findViewById(R.id.title_text);
        subtitleText = view.findViewById(R.id.text1);
        noteText = view.findViewById(R.id.text2);
        backText = view.findViewById(R.id.back_text);
        confirmText = view.findViewById(R.id.confirm_text);
        headingText =view.findViewById(R.id.heading_text);

        // The title shows the booked count from AppConstants, not the live selection, so it does
        // not change while the user taps plus or minus.
        titleText.setText(DateLabelUtils.lookupLabel(143,context,"Booked for")+" +"+ AppConstants.guestCount+" "+DateLabelUtils.lookupLabel(309,context,"Guests"));
        headingText.setText(DateLabelUtils.lookupLabel(142,context,"Change no of guests"));
        subtitleText.setText(DateLabelUtils.lookupLabel(145,context,"Select no of guests going inside"));
        noteText.setText(DateLabelUtils.lookupLabel(146,context,"Want to increase the guests? Please get in touch with vendor"));
        backText.setText(DateLabelUtils.lookupLabel(83,context,"Back"));
        confirmText.setText(DateLabelUtils.lookupLabel(42,context,"Confirm"));

        // Shows the booked count; onClick overwrites it with guestCount after each change.
        countText.setText(AppConstants.guestCount+"");

        // Since guestCount starts equal to maxGuests, this branch runs on first display and greys
        // out plus, so the first possible change is a decrease.
        if (guestCount == maxGuests) {
            plusButton.setEnabled(false);
            plusButton.setColorFilter(ColorLoader.getColor(getActivity(), R.color.text_gray), android.graphics.PorterDuff.Mode.MULTIPLY);
        }


        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);


       return view;
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.add_btn) {
            guestCount++;
            countText.setText(guestCount+"");

            // Reaching the cap disables plus and tints it gray. For example, with a cap of 3,
            // going from 2 to 3 disables it.
            if (guestCount == maxGuests) {
                plusButton.setEnabled(false);
                plusButton.setColorFilter(ColorLoader.getColor(getActivity(), R.color.text_gray), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
            // After an increment the count is at least 1, so minus is always re-enabled and tinted
            // black here.
            if (guestCount>0) {
                minusButton.setEnabled(true);
                minusButton.setColorFilter(ColorLoader.getColor(getActivity(), R.color.text_black), android.graphics.PorterDuff.Mode.MULTIPLY);
            }

        }else if(view.getId() == R.id.minimize_btn) {
            // A press at 0 changes nothing except disabling and greying minus, so the count never
            // drops below 0.
            if (guestCount == 0) {
                minusButton.setEnabled(false);
                minusButton.setColorFilter(ColorLoader.getColor(getActivity(), R.color.text_gray), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                guestCount--;
                countText.setText(guestCount+"");

                // Plus is disabled only at the cap, so the count before this decrement was at most
                // maxGuests and is now below it; plus is re-enabled.
                if (guestCount != maxGuests) {
                    plusButton.setEnabled(true);
                    plusButton.setColorFilter(ColorLoader.getColor(getActivity(), R.color.text_black), android.graphics.PorterDuff.Mode.MULTIPLY);
                }

            }

        }else if(view.getId() == R.id.back_layout) {
            closeFragment();

        }else if(view.getId() == R.id.confirm_layout){

            // Send the selected guest count for the current appointment
            AppointmentDetailsActivity activity = (AppointmentDetailsActivity) listener;
            // For example, appointmentId 42 and a count of 2 give
            // ...UpdatePersonWithMeCount?AppoId=42&PersonWithMe=2.
            String url = "https://api.queue-service.example/user/UpdatePersonWithMeCount?AppoId=" + AppConstants.appointmentId + "&PersonWithMe=" + guestCount;
            AppUtils.logUrl("#@ No of Person URL : ", url, System.out);

            try {
                new CallbackHandler(17).fetchUrl(activity.activity, activity.callbackHandler, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Closes without waiting for the response, and also after a JSONException. The result
            // is delivered to the activity's callbackHandler.
            closeFragment();
        }


    }
}
