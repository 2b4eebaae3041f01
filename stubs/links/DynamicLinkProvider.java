// Stand-in for Firebase Dynamic Links' entry point under the name WelcomeActivity1 uses.
package links;

import linking.DynamicLinkClient;

public final class DynamicLinkProvider {

    public static DynamicLinkClient getInstance() {
        return DynamicLinkClient.getInstance();
    }
}
