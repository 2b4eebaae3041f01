// Stand-in for the SMS Retriever's Api descriptor (its API constant).
package sms;

import callbacks.CallbackOptions;

public final class SmsApi {

    public static final CallbackOptions API = new CallbackOptions("SmsRetriever.API");
}
