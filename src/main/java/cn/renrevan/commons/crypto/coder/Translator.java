/*
 * Contract for array-to-array codecs that report their encoded and decoded block sizes.
 */
package cn.renrevan.commons.crypto.coder;

public interface Translator {
    int getEncodedBlockSize();

    int encode(byte[] in, int inOff, int length, byte[] out, int outOff);

    int getDecodedBlockSize();

    int decode(byte[] in, int inOff, int length, byte[] out, int outOff);
}
