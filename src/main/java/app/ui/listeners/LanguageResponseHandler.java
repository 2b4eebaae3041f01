/*
 * Receives the label-translation reply for the OTP screen, and also the SMS code callbacks.
 * handleJsonResponse reads each item of the Response array into a LanguageItem and writes the list
 * through the activity's DatabaseHelper on a freshly opened writable database, which it then
 * closes. After that, it starts HomeActivity as a new task if PreferenceStore holds a user id.
 * getOTPString puts a received code into the OTP field.
 */
package app.ui.listeners;

import android.content.Intent;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;

import api.ApiResponseListener;
import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;
import com.queue.user.activityes.EnterOTPActivity;
import com.queue.user.activityes.HomeActivity;
import database.DatabaseOpenHelper;
import models.LanguageItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Stores the fetched label translations and opens HomeActivity when a user is signed in.
public final class LanguageResponseHandler implements ApiResponseListener {
    public final EnterOTPActivity activity;

    public LanguageResponseHandler(EnterOTPActivity host) {
        this.activity = host;
    }

    /**
     * SmsBroadcastReceiver's code: it fills the OTP field, whose watcher then sends it to be
     * verified.
     */
    public void getOTPString(String otp) {
        activity.otpView.setText(otp);
    }

    /**
     * SmsBroadcastReceiver's timeout: no SMS came within the SMS Retriever's five minutes, so the
     * code has to be typed or sent again.
     */
    public void timeout() {
        System.out.println("#@ SMS Retriever timed out");
    }

    @Override
    public void onMasterResponseFail(String msg) {}

    @Override
    public void onStart() {
        System.out.println("#@ Vendor Opening houres Details Start :1");
    }

    @Override
    public void handleJsonResponse(JSONObject json) throws JSONException {
        System.out.println("#@ Language API Response :" + json);
        EnterOTPActivity host = this.activity;

        if (json != null) {
            // Status, Code and Message are read only so that a reply missing them throws
            // JSONException before anything is stored; their values are not checked.
            json.getBoolean("Status");
            json.getInt("Code");
            json.getString("Message");
            JSONArray responseArray = json.getJSONArray("Response");

            // A new list replaces the activity's previous one, so items from an earlier reply are
            // not inserted again.
            host.pendingItems = new ArrayList<>();

            for (int index = 0; index < responseArray.length(); index++) {
                // An item missing any of the four fields is printed and skipped; the remaining
                // items are still stored.
                try {
                    String id = responseArray.getJSONObject(index).getString("Id");
                    String langId = responseArray.getJSONObject(index).getString("LangId");
                    String labelName = responseArray.getJSONObject(index).getString("LabelName");
                    String labelId = responseArray.getJSONObject(index).getString("LabelId");

                    host.pendingItems.add(new LanguageItem(langId, id, labelName, labelId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            DatabaseHelper helper = host.databaseHelper;

            // The writable database is opened and assigned into the helper before insertAll, so
            // the insert works on an open database.
            helper.database = ((DatabaseOpenHelper) helper.openHelper).getWritableDatabase();
            host.databaseHelper.insertAll(host.pendingItems);

            SQLiteClosable database = (SQLiteDatabase) host.databaseHelper.database;

            // The database is closed after the insert, so the next use has to reopen it, as this
            // method does above.
            if (database != null) {
                database.close();
            }
        }

        // This check runs even when json is null, so a signed-in user moves on without any
        // translations having been stored.
        PreferenceStore store = new PreferenceStore(host);

        try {
            // A stored id of -1 starts nothing, and the user stays on the OTP screen.
            if (store.getUserId() != -1) {
                Intent intent = new Intent(host.getApplicationContext(), HomeActivity.class);

                // These three flags clear the back stack, so Back from HomeActivity does not
                // return to the sign-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                host.startActivity(intent);
                host.overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
        }

    }

}
