/*
 * Handles every click on an OutReasonFragment screen, choosing the behaviour by the fixed position
 * given at construction. Positions 0 to 3 mark one of the four reason tags as selected, restyle
 * the others and store the reasonId found in the fragment's reasonOptions at that index. Position
 * 4 closes the screen, and any other value submits. Submitting reads the fragment's
 * selectedReasonId and reasonInput, then sends an AddOutReason request through the fragment's
 * reasonCallback.
 */
package app.appointment;

import org.json.JSONException;

import android.net.Uri;
import android.view.View;

import com.queue.user.R;

import java.io.PrintStream;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import config.AppConstants;
import app.misc.DateLabelUtils;
import models.ReasonItem;
import app.utils.AppUtils;

/**
 * One instance per clickable view; all state it changes lives on the fragment it holds.
 */
public final class OutReasonClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life: the fragment passes 0 to 3 for the tags, 4 for back and 5 for
     * confirm, and 5 reaches the default branch.
     */
    public final int position;
    public final OutReasonFragment fragment;

    public OutReasonClickListener(OutReasonFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0: {
                // Selected styling is a tags_selected background, white text (-1), and elevation 5
                // so the tag stands out. The other three tags get tags_normal, black text
                // (-16777216) and elevation 0.
                OutReasonFragment fragment = this.fragment;
                fragment.option1Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_selected));
                fragment.option2Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option3Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option4Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option3Text.setTextColor(-16777216);
                fragment.option2Text.setTextColor(-16777216);
                fragment.option4Text.setTextColor(-16777216);
                fragment.option1Text.setTextColor(-1);
                fragment.option1Text.setElevation(5.0f);
                fragment.option2Text.setElevation(0.0f);
                fragment.option3Text.setElevation(0.0f);
                fragment.option4Text.setElevation(0.0f);
                // 8 is View.GONE. The hint and free-text input are hidden for tags 0 to 2 and
                // shown only for tag 3.
                fragment.feedbackHintText.setVisibility(8);
                fragment.reasonInput.setVisibility(8);
                // Requires a ReasonItem at index 0 of reasonOptions; with fewer entries, get
                // throws IndexOutOfBoundsException.
                fragment.selectedReasonId = ((ReasonItem) fragment.reasonOptions.get(0)).reasonId;
                break;
            }
            case 1: {
                OutReasonFragment fragment = this.fragment;
                fragment.option2Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_selected));
                fragment.option3Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option4Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option1Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option2Text.setTextColor(-1);
                fragment.option3Text.setTextColor(-16777216);
                fragment.option1Text.setTextColor(-16777216);
                fragment.option4Text.setTextColor(-16777216);
                fragment.option1Text.setElevation(0.0f);
                fragment.option2Text.setElevation(5.0f);
                fragment.option3Text.setElevation(0.0f);
                fragment.option4Text.setElevation(0.0f);
                fragment.feedbackHintText.setVisibility(8);
                fragment.reasonInput.setVisibility(8);
                fragment.selectedReasonId = ((ReasonItem) fragment.reasonOptions.get(1)).reasonId;
                break;
            }
            case 2: {
                OutReasonFragment fragment = this.fragment;
                fragment.option3Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_selected));
                fragment.option2Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option4Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option1Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option3Text.setTextColor(-1);
                fragment.option2Text.setTextColor(-16777216);
                fragment.option1Text.setTextColor(-16777216);
                fragment.option4Text.setTextColor(-16777216);
                fragment.option1Text.setElevation(0.0f);
                fragment.option2Text.setElevation(0.0f);
                fragment.option3Text.setElevation(5.0f);
                fragment.option4Text.setElevation(0.0f);
                fragment.feedbackHintText.setVisibility(8);
                fragment.reasonInput.setVisibility(8);
                fragment.selectedReasonId = ((ReasonItem) fragment.reasonOptions.get(2)).reasonId;
                break;
            }
            case 3: {
                OutReasonFragment fragment = this.fragment;
                fragment.option4Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_selected));
                fragment.option2Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option3Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option1Text.setBackground(fragment.getResources().getDrawable(R.drawable.tags_normal));
                fragment.option4Text.setTextColor(-1);
                fragment.option3Text.setTextColor(-16777216);
                fragment.option2Text.setTextColor(-16777216);
                fragment.option1Text.setTextColor(-16777216);
                fragment.option1Text.setElevation(0.0f);
                fragment.option2Text.setElevation(0.0f);
                fragment.option3Text.setElevation(0.0f);
                fragment.option4Text.setElevation(5.0f);
                // 0 is View.VISIBLE; only this tag reveals the text field, so typed text can go
                // with this choice.
                fragment.feedbackHintText.setVisibility(0);
                fragment.reasonInput.setVisibility(0);
                // Index 3 here; whether the typed text is sent depends on the reasonId stored,
                // checked in the submit branch.
                fragment.selectedReasonId = ((ReasonItem) fragment.reasonOptions.get(3)).reasonId;
                break;
            }
            case 4: {
                // Closes without sending; the selection stays on the fragment.
                this.fragment.dismissScreen();
                break;
            }
            default: {
                // Cleared on every submit press, before any check, even if the submission is then
                // rejected.
                AppConstants.resetFlag = false;
                OutReasonFragment fragment = this.fragment;
                // Trimmed, so text made only of spaces counts as empty in the reasonId 4 branch.
                String reason = fragment.reasonInput.getText().toString().trim();
                int reasonId = fragment.selectedReasonId;
                // -1 means no tag has been chosen yet; the toast asks for one and nothing is sent.
                if (reasonId == -1) {
                    DateLabelUtils.showToast(3, fragment.getContext(), DateLabelUtils.lookupLabel(132, fragment.getContext(), fragment.getString(R.string.select_reason)));
                    System.out.println("#@ URl first if  ");
                } else if (reasonId == 4) {
                    int userId = new PreferenceStore(fragment.getActivity()).getUserId();
                    PrintStream out = System.out;
                    AppUtils.printLabeled("#@ URl first if  2 ", reason, out);
                    if (reason != null && !reason.isEmpty()) {
                        // Uri.encode escapes the text for the query string. For example, "car
                        // broke down" becomes car%20broke%20down, giving
                        // ...&OutId=4&Other=car%20broke%20down.
                        String url = "https://api.backend.example/user/AddOutReason?UserId=" + userId + "&AppoId=" + AppConstants.appointmentId + "&OutId=" + fragment.selectedReasonId + "&Other=" + Uri.encode(reason);
                        AppUtils.printLabeled("#@ Confirm I am Out Button Url reson : ", url, out);
                        try {
                            new CallbackHandler(17).fetchUrl(fragment.getActivity(), fragment.reasonCallback, url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println("#@ URl first if  4 " + reason);
                    } else {
                        // Nothing is sent; the user stays on the screen to type a reason.
                        DateLabelUtils.showToast(3, fragment.getContext(), DateLabelUtils.lookupLabel(340, fragment.getContext(), fragment.getString(R.string.enter_reason)));
                        AppUtils.printLabeled("#@ URl first if  3 ", reason, out);
                    }
                } else {
                    PrintStream out = System.out;
                    out.println("#@ URl first if  5 " + reason);
                    // Any other chosen id is sent without the Other parameter, so text left in
                    // reasonInput is ignored.
                    String url = "https://api.backend.example/user/AddOutReason?UserId=" + new PreferenceStore(fragment.getActivity()).getUserId() + "&AppoId=" + AppConstants.appointmentId + "&OutId=" + fragment.selectedReasonId;
                    AppUtils.printLabeled("#@ Confirm I am Out Button Url : ", url, out);
                    try {
                        // Neither sending branch closes the screen here; a JSONException is only
                        // printed.
                        new CallbackHandler(17).fetchUrl(fragment.getActivity(), fragment.reasonCallback, url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
