package scope;

/**
 * The event scope of a Google SDK consent configuration.
 */
public class EventScope {
}
