package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Gives the crypto engine for an algorithm name.
 */
public interface EngineSource {
    Object readSecureValue(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
