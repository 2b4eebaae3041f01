/*
 * Its one method returns the consent configuration as an Object, so callers must cast it.
 */
package providers;

/**
 * A Google SDK builder that builds its consent configuration.
 */
public interface ConfigProvider {

    Object buildConsentConfig();
}
