package support;

/**
 * The options half of the pair MultiHandler's creator composes.
 */
public class Options {
}
