package sources;

/**
 * The source MultiHandler kind 2 wraps.
 */
public class Source {
}
