package composites;

import configs.Configuration;
import support.Options;

/**
 * A configuration together with its options.
 */
public class Composite {

    public final Configuration configuration;
    public final Options options;

    public Composite(Configuration configuration, Options options) {
        this.configuration = configuration;
        this.options = options;
    }
}
