/*
 * Receives SMS Retriever broadcasts and hands the results to otpCallback. On success it pulls a
 * six-digit code from the message, and on timeout it reports the timeout. Other status codes and
 * other actions are ignored.
 */
package com.queue.user.broadcastReceiver;

import app.ui.listeners.LanguageResponseHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.utils.AppUtils;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Stays null until a caller assigns it. While it is null, both codes and timeouts are dropped.
     */
    public LanguageResponseHandler otpCallback = null;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SmsBroadcastReceiver", "onReceive: ");
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:

                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Log.d("SmsBroadcastReceiver", "onReceive: failure "+message);

                    AppUtils.printMessage("Received  is : ",message,System.out);

                    if(otpCallback != null){
                        // The lazy pattern repeatedly strips text up to and including each comma,
                        // leaving only what follows the last comma. For example, "Code, 123456 is
                        // yours" becomes "123456 is yours", which yields 123456. "Hi, use 654321,
                        // thanks" leaves only "thanks", so no code is found.
                        String substracMsg = message.replaceAll(".*?,","").trim();
                        System.out.println("substracMsg: " + substracMsg);
                        // The first run of six digits is taken, so a longer number yields its
                        // first six digits.
                        Pattern pattern = Pattern.compile("\\d{6}");
                        Matcher matcher = pattern.matcher(substracMsg);
                        if(matcher.find())
                        {
                            otpCallback.getOTPString(matcher.group(0));
                        }
                    }
                    break;
                // A timeout means no matching SMS arrived within the retriever's wait window.
                case CommonStatusCodes.TIMEOUT:
                    Log.d("SmsBroadcastReceiver", "onReceive: failure");
                    if(otpCallback != null){
                        otpCallback.timeout();
                    }
                    break;
            }
        }
    }

}
