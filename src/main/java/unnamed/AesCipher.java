/*
 * Abstract AES base holding a key's bytes and name, a SecureRandom, and fixed transformation
 * strings for AES in CCM and GCM modes with no padding.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class AesCipher extends BaseCipher {
    SecureRandom random = new SecureRandom();
    protected byte[] keyData;
    protected String keyName;
    private final String algorithm = "AES";
    private final String ccmTransformation = "AES/CCM/NoPadding";
    private final int ccmIvLength = 13;
    private final int ccmLengthField = 7;
    private final String gcmTransformation = "AES/GCM/NoPadding";
    private final int gcmIvLength = 96;
}
