// Stand-in for the result of a Firebase Dynamic Links lookup under the name CallbackHandler reads.
package app.links;

import linkdata.DynamicLinkData;

public class DynamicLinkResult extends links.DynamicLinkResult {

    public DynamicLinkResult(DynamicLinkData linkData) {
        super(linkData);
    }
}
