/*
 * Holds the Function2 transform that a data store update applies.
 */
package updates;

import kotlin.jvm.functions.Function2;

/**
 * androidx.datastore's update message: the transform to apply.
 */
public class UpdateBlock {

    public final Function2<?, ?, ?> transform;

    public UpdateBlock(Function2<?, ?, ?> transform, Object ack) {
        this.transform = transform;
    }
}
