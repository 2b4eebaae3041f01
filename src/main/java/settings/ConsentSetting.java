package settings;

/**
 * A consent setting of a Google SDK consent configuration.
 */
public class ConsentSetting {
}
