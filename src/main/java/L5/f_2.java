/*
 * Holds one MessageDigest as a pooled object for Glide's FactoryPools, which reach each instance's
 * own StateVerifier through getVerifier.
 */
package L5;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/** Glide's SafeKeyGenerator.PoolableDigestContainer: a pooled digest, a the MessageDigest. */
public final class f_2 implements FactoryPools.Poolable {
    public final MessageDigest a;
    /**
     * One verifier per instance, created with it and never replaced.
     */
    private final StateVerifier verifier = StateVerifier.newInstance();

    public f_2(MessageDigest messageDigest) {
        a = messageDigest;
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return verifier;
    }
}
