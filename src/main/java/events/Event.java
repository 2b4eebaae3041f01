/*
 * Plain data carrier with a per-instance id and payload, plus one encoding set shared by every
 * instance.
 */
package events;

import java.util.HashSet;
import java.util.Set;

/** datatransport destination (CCT): the encodings it accepts, its name and extras. */
public class Event {
    /**
     * Static and raw-typed, so one mutable set is shared across the whole process.
     */
    public static final Set supportedEncodings = new HashSet();
    public String id;
    public String payload;
}
