package configs;

/**
 * The configuration half of the pair MultiHandler's creator composes.
 */
public class Configuration {
}
