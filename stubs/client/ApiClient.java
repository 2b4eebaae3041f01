// Stand-in for Google Play services' SmsRetrieverClient: start() = startSmsRetriever(). On a
// device the retriever then waits up to 5 minutes for the app's SMS and broadcasts
// SmsRetriever.SMS_RETRIEVED_ACTION; here starting succeeds and the broadcast is sent by
// whoever plays the SMS (a test). A device without Google Play services is played by setting
// unavailable: starting then fails with it.
package client;

import android.app.Activity;
import android.content.Context;

import api.ApiOptions;
import api.ClientSettings;
import callbacks.CallbackOptions;
import tasks.Task;

public class ApiClient {

    public static Exception unavailable;

    public ApiClient(Context context, Activity activity, CallbackOptions api, ApiOptions options, ClientSettings settings) {
    }

    public Task<Void> start() {
        return new Task<>(null, unavailable);
    }
}
