/*
 * Reacts to a dialog button in one of two ways fixed by the mode. Mode 0 treats the host as
 * ProfileSettingActivity, sends the delete request for the stored user id through CallbackHandler
 * to the activity's deactivate callback, and then wipes the local session. Other modes treat the
 * host as WelcomeActivity1 and open the device settings for a result. Because of the casts, the
 * host type has to match the mode.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import app.appointment.UrlBuilder;
import app.callbacks.CallbackHandler;
import com.queue.user.activityes.ProfileSettingActivity;
import com.queue.user.activityes.WelcomeActivity1;
import base.BaseActivity;
import app.utils.AppUtils;

import org.json.JSONException;

// Dialog listener: mode 0 deletes the account and clears the stored session, other modes open the system settings.
public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity host;

    public DeleteAccountDialogListener(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ProfileSettingActivity profile = (ProfileSettingActivity) this.host;
                String url = UrlBuilder.build(profile.userHelper.getUserId(), "https://api.appbackend.example/User/DeleteUserMobileUserId?UserId=");

                AppUtils.printLine("#@ Delete acount API : ", url, System.out);

                try {
                    CallbackHandler handler = new CallbackHandler(17);

                    handler.fetchUrl(profile.self, profile.deactivateCallback, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The session is cleared once fetchUrl returns, whatever the request's outcome and
                // even after a JSONException was caught; the language id is reset to -1 as well.
                profile.userHelper.clear();
                profile.userHelper.setLanguageId(-1);
                break;
            default:
                // The result comes back to WelcomeActivity1 tagged with request code 9003.
                Intent intent = new Intent("android.settings.SETTINGS");

                ((WelcomeActivity1) this.host).startActivityForResult(intent, 9003);
                break;
        }
    }

}
