/*
 * Holds one value and replaces it with each finished transform result. dataFlow reads the field at
 * each call, so it returns the latest stored value.
 */
package datastore;

import flows.DataFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import updates.UpdateBlock;

/**
 * androidx.datastore's single-process DataStore: applies updates one at a time to the data it
 * holds in memory.
 */
public class StoreImpl {

    private Object data;
    public final DataFlow dataFlow = () -> data;

    public StoreImpl(Object initialData) {
        this.data = initialData;
    }

    /** The new data, or COROUTINE_SUSPENDED when the transform suspends. */
    @SuppressWarnings("unchecked")
    public synchronized Object update(UpdateBlock block, Continuation<?> continuation) {
        // The method is synchronized, so concurrent updates run one after another and each
        // transform sees the data left by the one before.
        Object next = ((Function2<Object, Object, Object>) block.transform).invoke(data, continuation);
        if (next != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            data = next;
        }
        return next;
    }
}
