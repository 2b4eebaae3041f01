/*
 * Wraps a caller's Writer in Android's JsonWriter and writes single scalar values to it, picking
 * the JSON type from each value's runtime class. Values come out in the order h is called. j must
 * follow the last h before the Writer's contents are read, because JsonWriter may still hold the
 * output.
 */
package com.google.firebase.encoders.json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Firebase JsonValueObjectEncoderContext: writes values as JSON to a Writer. */
public class JsonValueObjectEncoderContext {
    /**
     * Built over the caller's Writer, which stays owned by the caller; nothing here closes it.
     */
    public final JsonWriter b;

    public JsonValueObjectEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
    }

    /** Writes one value: null, a number, a boolean, or the text of anything else. */
    public JsonValueObjectEncoderContext h(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            // Booleans become the bare JSON literals true or false.
            b.value((Boolean) value);
        } else {
            // Anything else, including characters and enums, becomes a quoted string through
            // String.valueOf, e.g. the char A is written as "A".
            b.value(String.valueOf(value));
        }
        // Returns itself, so writes can be chained.
        return this;
    }

    public void j() throws IOException {
        // Pushes buffered output through to the Writer underneath.
        b.flush();
    }
}
