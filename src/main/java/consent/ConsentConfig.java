package consent;

import scope.EventScope;
import settings.ConsentSetting;

/**
 * A Google SDK consent configuration.
 */
public class ConsentConfig {

    public final ConsentSetting adStorage;
    public final ConsentSetting analyticsStorage;
    public final ConsentSetting functionality;
    public final ConsentSetting personalization;
    public final ConsentEndpoint source;
    public final ConsentEndpoint destination;
    public final EventScope eventScope;

    public ConsentConfig(ConsentSetting adStorage, ConsentSetting analyticsStorage, ConsentSetting functionality,
            ConsentSetting personalization, ConsentEndpoint source, ConsentEndpoint destination, EventScope eventScope) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
        this.functionality = functionality;
        this.personalization = personalization;
        this.source = source;
        this.destination = destination;
        this.eventScope = eventScope;
    }
}
