/*
 * Holds one key per instance, set by either setkey method, which also marks the context's
 * direction. Both crypt methods build a fresh BouncyCastle cipher from that key and the context
 * flags on every call, and return the whole result at once. A setkey call must come first, because
 * crypt uses the stored key.
 */
package com.obrinor.service.crypto.sm;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SM4 block cipher (GB/T 32907) in ECB and CBC mode on BouncyCastle's SM4 engine. The context
 * says the direction (mode 1 encrypts, 0 decrypts) and whether PKCS#7 padding is used.
 */
public class SM4 {

    /**
     * Shared by ECB and CBC and by both directions; the direction lives only in the context.
     */
    private byte[] key;

    public void sm4_setkey_enc(SM4_Context ctx, byte[] key) {
        ctx.mode = 1;
        // Copied, so later changes to the caller's array do not alter the key.
        this.key = key.clone();
    }

    public void sm4_setkey_dec(SM4_Context ctx, byte[] key) {
        ctx.mode = 0;
        this.key = key.clone();
    }

    public byte[] sm4_crypt_ecb(SM4_Context ctx, byte[] input) throws InvalidCipherTextException {
        return crypt(ctx, new SM4Engine(), new KeyParameter(key), input);
    }

    public byte[] sm4_crypt_cbc(SM4_Context ctx, byte[] iv, byte[] input) throws InvalidCipherTextException {
        // CBC also needs a 16-byte iv.
        return crypt(ctx, CBCBlockCipher.newInstance(new SM4Engine()),
                new ParametersWithIV(new KeyParameter(key), iv), input);
    }

    private static byte[] crypt(SM4_Context ctx, BlockCipher engine, org.bouncycastle.crypto.CipherParameters params,
                                byte[] input) throws InvalidCipherTextException {
        // With isPadding false, the input length must be a multiple of the 16-byte block, or
        // doFinal fails.
        BufferedBlockCipher cipher = ctx.isPadding
                ? new PaddedBufferedBlockCipher(engine, new PKCS7Padding())
                : new BufferedBlockCipher(engine);
        cipher.init(ctx.mode == 1, params);
        // getOutputSize is an upper bound, because decrypting padded data can yield fewer bytes.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int n = cipher.processBytes(input, 0, input.length, out, 0);
        n += cipher.doFinal(out, n);
        // Encryption fills the buffer exactly. Padded decryption is trimmed below: 32 cipher bytes
        // of a 20-byte message give n = 20 and a 20-byte copy.
        if (n == out.length) {
            return out;
        }
        byte[] exact = new byte[n];
        System.arraycopy(out, 0, exact, 0, n);
        return exact;
    }
}
