package updates;

import kotlin.jvm.functions.Function2;

/**
 * androidx.datastore's update message: the transform to apply and who waits for it.
 */
public class UpdateBlock {

    public final Function2<?, ?, ?> transform;
    public final Object ack;

    public UpdateBlock(Function2<?, ?, ?> transform, Object ack) {
        this.transform = transform;
        this.ack = ack;
    }
}
