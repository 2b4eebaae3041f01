// Stand-in for Google Play services' SmsRetrieverClient. On a device, startSmsRetriever() makes
// the retriever wait up to 5 minutes for the app's SMS and broadcast
// SmsRetriever.SMS_RETRIEVED_ACTION; here starting succeeds and the broadcast is sent by
// whoever plays the SMS (a test). A device without Google Play services is played by setting
// unavailable: starting then fails with it.
package client;

import android.app.Activity;
import android.content.Context;

import api.Api;
import api.ApiOptions;
import api.ClientSettings;
import tasks.Task;

public class SmsRetrieverClient {

    public static Exception unavailable;

    public SmsRetrieverClient(Context context, Activity activity, Api api, ApiOptions options, ClientSettings settings) {
    }

    public Task<Void> startSmsRetriever() {
        return new Task<>(null, unavailable);
    }
}
