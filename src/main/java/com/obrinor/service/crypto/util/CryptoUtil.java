/*
 * SM3Digest hashes a string's UTF-8 bytes, while SM4Encrypt and SM4Decrypt pass the text to
 * SM4Utils' ECB routines with whatever key is current. The key is one static value for the whole
 * process, switched by setSecretKey and restored by resetSecretKey.
 */
package com.obrinor.service.crypto.util;

import com.obrinor.service.crypto.exception.CryptCodeDefinition;
import com.obrinor.service.crypto.exception.CryptException;
import com.obrinor.service.crypto.sm.SM4Utils;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * National cryptography helpers of the login and feedback clients: SM3 digests (lowercase hex) and
 * SM4-ECB encryption (Base64) under the shared secret key, or under a key set for one operation.
 */
public class CryptoUtil {

    /** Key shared with the login and feedback services (16 bytes, SM4-128). */
    private static final String DEFAULT_SECRET_KEY = "ObrinorLbsSm4Key";

    /**
     * Read by every SM4 call. A key set by setSecretKey applies to all callers until
     * resetSecretKey, so a caller using its own key must reset it afterwards.
     */
    private static String secretKey = DEFAULT_SECRET_KEY;

    public static String SM3Digest(String text) {
        // Null text raises CryptException with the SM3 error code rather than a
        // NullPointerException.
        if (text == null) {
            throw new CryptException(CryptCodeDefinition.SM3_ENCRYPT_ERROR);
        }
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        // The 32-byte digest becomes 64 lowercase hex characters.
        return Hex.toHexString(out);
    }

    public static String SM4Encrypt(String text) {
        return SM4Utils.encryptData_ECB(secretKey, text);
    }

    public static String SM4Decrypt(String cipherText) {
        return SM4Utils.decryptData_ECB(secretKey, cipherText);
    }

    public static synchronized void setSecretKey(String key) {
        secretKey = key;
    }

    public static synchronized void resetSecretKey() {
        secretKey = DEFAULT_SECRET_KEY;
    }
}
