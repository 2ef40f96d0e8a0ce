package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Creates crypto engines (Ciphers) by transformation name.
 */
public class EngineLookup {
    /**
     * A Cipher for the name, from the given provider or, when it is null, from the first one that
     * has it.
     */
    public Object create(String name, Provider provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(name) : Cipher.getInstance(name, provider);
    }
}
