/*
 * Class with one public two-argument constructor and no fields or methods.
 */
package composites;

import configs.Configuration;
import support.Options;

/**
 * Built from a configuration and its options.
 */
public class Composite {

    public Composite(Configuration configuration, Options options) {
    }
}
