/*
 * Handles two API replies for the profile settings screen, chosen by the mode; both show a
 * progress indicator in onStart and hide it after handling. Mode 0 fills the profile fields from
 * the Response object, sets the global language id from PrefLangId, builds the language spinner
 * from the Languages array and selects the matching entry. A false Status in mode 0 clears the
 * session and restarts at ContectNumberActivity. Other modes store the new user id and trimmed
 * names in AppConstants and in the session preference, then close the screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import api.ApiResponseListener;
import app.appointment.pager.OptionAdapter;
import app.callbacks.PreferenceStore;
import app.queue.handlers.QueueResponseHandler;
import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.ProfileSettingActivity;
import config.AppConstants;
import app.util.JsonResponseUtil;
import model.LanguageOption;

import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles the profile settings response (mode 0) and the user name registration response (other modes).
public final class ProfileResponseHandler implements ApiResponseListener {
    public final int mode;
    public final ProfileSettingActivity activity;

    public ProfileResponseHandler(ProfileSettingActivity host, int mode) {
        this.mode = mode;
        this.activity = host;
    }

    @Override
    public void onMasterResponseFail(String message) {
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                System.out.println("#@ Setting Profile API start  :");
                QueueResponseHandler.showProgress(activity);
                break;
            default:
                System.out.println("#@ Register API start  :");
                QueueResponseHandler.showProgress(activity);
        }
    }

    @Override
    public void handleJsonResponse(JSONObject json) throws JSONException {
        ProfileSettingActivity host = this.activity;
        PrintStream out;

        switch (this.mode) {
            case 0:
                out = System.out;
                // printAndGetBoolean logs the reply after the given prefix and returns its Status
                // value, which picks the branch.
                if (JsonResponseUtil.printAndGetBoolean(json, new StringBuilder("#@ Response of setting Profile API : "), out, "Status")) {
                    JSONObject response = json.getJSONObject("Response");

                    host.firstNameInput.setText(response.getString("FirstName"));
                    host.lastNameInput.setText(response.getString("LastName"));
                    host.firstNameLabelView.setText(response.getString("MobileNo"));
                    host.contactNumber = response.getString("MobileNo");
                    host.languageIndex = response.getInt("PrefLangId");
                    out.println("#@ Language: " + host.languageIndex + AppConstants.languageId);
                    // The server's preference overrides AppConstants.languageId, which the
                    // selection loop below compares against.
                    AppConstants.languageId = host.languageIndex;
                    host.lastNameLabelView.setText(response.getString("TotalQueuesJoined"));
                    JSONArray languages = response.getJSONArray("Languages");
                    // Options are appended to pendingList, which is not cleared here, so any
                    // entries already in it stay in front.
                    if (languages.length() != 0) {
                        for(int index = 0; index < languages.length(); ++index) {
                            JSONObject languageJson = languages.getJSONObject(index);
                            LanguageOption option = new LanguageOption();
                            option.id = languageJson.getInt("Id");
                            // LangName is read only so that a missing field throws;
                            // LangDisplayName becomes the option's name.
                            languageJson.getString("LangName");
                            option.name = languageJson.getString("LangDisplayName");
                            host.pendingList.add(option);
                        }
                    }
                    System.out.println("#@ Language array size : " + host.pendingList.size());
                    host.languageSpinner.setAdapter(new OptionAdapter(host, 0, host.pendingList, 0));
                    // The listener receives this handler, so that ItemSelectedListener mode 1 can
                    // reach the activity and its pendingList.
                    host.languageSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 1));
                    // Example: pendingList ids 1, 2, 3 and languageId 2 select index 1. Setting
                    // the selection after the listener is attached can fire onItemSelected, which
                    // stores the language and requests translations.
                    for(int index = 0; index < host.pendingList.size(); ++index) {
                        if (((LanguageOption) host.pendingList.get(index)).id == AppConstants.languageId) {
                            host.languageSpinner.setSelection(index);
                            System.out.println("#@ Language Transletion URL : 2https://api.appbackend.example/common/GetLangTranslation?LangId=" + AppConstants.languageId);
                        }
                    }
                } else {
                    // A false Status clears the local session and restarts the task at the number
                    // screen; finish ends this screen.
                    host.userHelper.clear();
                    Intent intent = new Intent(host.self, ContectNumberActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.startActivity(intent);
                    host.finish();
                    host.overridePendingTransition(0, 0);
                }
                // This runs for either Status value, but not when a JSON read above throws.
                QueueResponseHandler.hideProgress();
                break;

            default:
                out = System.out;
                if (JsonResponseUtil.printAndGetBoolean(json, new StringBuilder("#@ Response of username API : "), out, "Status")) {
                    // Response is read as an int for the preference and as a string for
                    // AppConstants.userId; a non-numeric value throws before either is stored.
                    int id = json.getInt("Response");
                    host.firstName.trim();
                    host.lastName.trim();
                    AppConstants.userId = json.getString("Response");
                    AppConstants.firstName = host.firstName.trim();
                    AppConstants.lastName = host.lastName.trim();

                    ((SharedPreferences.Editor) new PreferenceStore(host).editor).putInt("session_user", id).commit();
                    out.println("#@  USER Details On Register Page :  ID :" + AppConstants.userId + ", FirstName : "
                            + AppConstants.firstName + ", LastName : " + AppConstants.lastName);
                    // The screen closes only on success; on failure it stays open with the
                    // progress hidden.
                    host.finish();
                    host.overridePendingTransition(0, 0);
                }
                QueueResponseHandler.hideProgress();
                break;
        }
    }

}
