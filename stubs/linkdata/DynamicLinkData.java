// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the deep link a dynamic link carries
// (getLink()); deepLink is the same link under the name CallbackHandler reads.
package linkdata;

public class DynamicLinkData {

    public final String link;
    public final String deepLink;

    public DynamicLinkData(String link) {
        this.link = link;
        this.deepLink = link;
    }

    @Override
    public String toString() {
        return link;
    }
}
