/*
 * Built from four ConsentSetting values, a source and a destination ConsentEndpoint, and an
 * EventScope, in that argument order.
 */
package consent;

import scope.EventScope;
import settings.ConsentSetting;

/**
 * A Google SDK consent configuration.
 */
public class ConsentConfig {

    public ConsentConfig(ConsentSetting adStorage, ConsentSetting analyticsStorage, ConsentSetting functionality,
            ConsentSetting personalization, ConsentEndpoint source, ConsentEndpoint destination, EventScope eventScope) {
    }
}
