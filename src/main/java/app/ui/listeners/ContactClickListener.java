/*
 * Acts on clicks in the contact screen according to the mode fixed at construction. Mode 0 builds
 * a send-mail intent addressed to the text in the activity's email field and offers it through a
 * chooser. Every other mode builds a chat link from the activity's phone text and opens it with a
 * view intent. Both paths read the host's fields at click time. Each path catches the one failure
 * it expects and shows a looked-up toast instead.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.misc.DateLabelUtils;
import com.queue.user.activityes.ContactAndFeedbackActivity;
import com.queue.user.R;
import app.utils.AppUtils;

// Click listener of ContactAndFeedbackActivity: mode 0 opens a mail chooser, any other mode opens a WhatsApp chat.
public final class ContactClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactAndFeedbackActivity activity;

    public ContactClickListener(ContactAndFeedbackActivity host, int mode) {
        this.mode = mode;
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                Intent intent = new Intent("android.intent.action.SEND");

                intent.setType("message/rfc822");
                // The address is trimmed and wrapped in a one-element array, since the EMAIL extra
                // takes a list of recipients; subject and body are sent empty.
                intent.putExtra("android.intent.extra.EMAIL", new String[]{this.activity.emailText.getText().toString().trim()});
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", "");

                try {
                    // If no app can take the message type, startActivity throws
                    // ActivityNotFoundException and the catch below shows a toast instead.
                    this.activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                    this.activity.overridePendingTransition(0, 0);
                } catch (ActivityNotFoundException e) {
                    ContactAndFeedbackActivity self = this.activity.activity;
                    DateLabelUtils.showToast(1, self, DateLabelUtils.lookupLabel(127, self, this.activity.getString(R.string.no_mail_app)));
                }

                break;
            default:
                ContactAndFeedbackActivity host = this.activity;
                PackageManager packageManager = host.getPackageManager();
                // The phone text is appended without trimming, so any spaces typed in the field
                // end up in the link.
                String url = AppUtils.concat("https://api.whatsapp.com/send?phone=", host.whatsappText.getText().toString());

                try {
                    // The returned info is discarded; the call only serves as an installed check,
                    // throwing NameNotFoundException so that no view intent is started when the
                    // package is absent.
                    packageManager.getPackageInfo("com.whatsapp", 1);
                    Intent viewIntent = new Intent("android.intent.action.VIEW");

                    viewIntent.setData(Uri.parse(url));
                    host.startActivity(viewIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    ContactAndFeedbackActivity self = host.activity;
                    DateLabelUtils.showToast(1, self, DateLabelUtils.lookupLabel(128, self, host.getString(R.string.whatsapp_not_installed)));
                }

                break;
        }
    }

}
