package common;

import java.security.MessageDigest;

/** Glide SafeKeyGenerator.PoolableDigestContainer: a pooled message digest. */
public class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
