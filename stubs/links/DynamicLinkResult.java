// Stand-in for the result of a Firebase Dynamic Links lookup: the link data found.
package links;

import linkdata.DynamicLinkData;

public class DynamicLinkResult {

    public final DynamicLinkData linkData;

    public DynamicLinkResult(DynamicLinkData linkData) {
        this.linkData = linkData;
    }

    @Override
    public String toString() {
        return "DynamicLinkResult{" + linkData + "}";
    }
}
