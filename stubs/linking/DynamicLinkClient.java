// Stand-in for Firebase Dynamic Links (FirebaseDynamicLinks.getDynamicLink) without a link server:
// the deep link of a link is its own "link" query parameter when it has one, else the link itself.
package linking;

import android.content.Intent;
import android.net.Uri;

import app.links.DynamicLinkResult;
import linkdata.DynamicLinkData;
import tasks.TaskResult;

public class DynamicLinkClient {

    private static final DynamicLinkClient INSTANCE = new DynamicLinkClient();

    public static DynamicLinkClient getInstance() {
        return INSTANCE;
    }

    /** The link the activity was opened with; the result is null when there is none. */
    public TaskResult getLink(Intent intent) {
        return getLink(intent == null ? null : intent.getData());
    }

    public TaskResult getLink(Uri link) {
        if (link == null) {
            return new TaskResult(null, null);
        }
        String deepLink = link.isHierarchical() ? link.getQueryParameter("link") : null;
        DynamicLinkData data = new DynamicLinkData(deepLink != null ? deepLink : link.toString());
        return new TaskResult(new DynamicLinkResult(data), null);
    }
}
