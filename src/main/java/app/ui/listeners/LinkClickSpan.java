/*
 * Makes part of a text clickable on the phone-number screen. A click opens WebPageActivity only
 * while the activity's resumed flag is true, and then sets the flag false, so a second tap before
 * it is set again opens no second page. Drawing keeps ClickableSpan's link colour but removes the
 * underline.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.WebPageActivity;

// Clickable, non-underlined link that opens WebPageActivity with STATUS 1 (mode 0) or 2 (other modes).
public final class LinkClickSpan extends ClickableSpan {
    public final int mode;
    public final ContectNumberActivity activity;

    public LinkClickSpan(ContectNumberActivity host, int mode) {
        this.mode = mode;
        this.activity = host;
    }

    @Override
    public void onClick(View widgetView) {
        switch (mode) {
            case 0:
                if (this.activity.resumed.booleanValue()) {
                    Intent intent = new Intent(this.activity.activity, WebPageActivity.class);

                    intent.putExtra("STATUS", 1);
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(0, 0);
                    // Until other code sets the flag true again, every further click on either
                    // span does nothing.
                    this.activity.resumed = false;
                }
                break;
            default:
                if (this.activity.resumed.booleanValue()) {
                    Intent intent = new Intent(this.activity.activity, WebPageActivity.class);

                    intent.putExtra("STATUS", 2);
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(0, 0);
                    this.activity.resumed = false;
                }
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        switch (mode) {
            case 0:
                // The superclass turns the underline on, so it has to be switched off after that
                // call.
                super.updateDrawState(tp);
                tp.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(tp);
                tp.setUnderlineText(false);
                break;
        }
    }

}
