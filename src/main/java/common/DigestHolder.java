/*
 * A pool entry type constructed around a MessageDigest.
 */
package common;

import java.security.MessageDigest;

/** Glide SafeKeyGenerator.PoolableDigestContainer: a pooled message digest. */
public class DigestHolder {

    public DigestHolder(MessageDigest digest) {
    }
}
