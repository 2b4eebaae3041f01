/*
 * Interface pairing data, which gives the current flow, with update, which takes a transform plus
 * a continuation and returns an untyped Object.
 */
package datastore;

import flows.DataFlow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * androidx.datastore's DataStore: its data and its transactional update.
 */
public interface Store {

    Object update(Function2<?, ?, ?> transform, Continuation<?> continuation);

    DataFlow data();
}
