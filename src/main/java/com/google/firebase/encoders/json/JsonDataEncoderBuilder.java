/*
 * Carries the encoder maps, the fallback encoder and the null-skipping flag as public fields that
 * an encoder context is built from.
 */
package com.google.firebase.encoders.json;

import java.util.Map;

/**
 * Firebase JsonDataEncoderBuilder: the object encoders, value encoders, fallback encoder and
 * ignore-nulls flag it builds with.
 */
public class JsonDataEncoderBuilder {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    /**
     * False unless set, as for any boolean field, so nulls are not skipped by default.
     */
    public boolean ignoreNullValues;
}
