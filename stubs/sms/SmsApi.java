// Stand-in for the SMS Retriever's Api descriptor (its API constant).
package sms;

import api.Api;

public final class SmsApi {

    public static final Api API = new Api("SmsRetriever.API");
}
