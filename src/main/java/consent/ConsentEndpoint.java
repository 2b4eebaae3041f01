package consent;

/**
 * A source or destination of a Google SDK consent configuration.
 */
public class ConsentEndpoint {
}
