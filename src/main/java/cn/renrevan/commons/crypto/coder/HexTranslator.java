/*
 * Array-to-array counterpart of HexEncoder: encode writes two output bytes per input byte starting
 * at outOff, and decode turns each pair back into one byte.
 */
package cn.renrevan.commons.crypto.coder;

public class HexTranslator implements Translator {
    private static final byte[] hexDigits = new byte[]{(byte)48, (byte)49, (byte)50, (byte)51, (byte)52, (byte)53, (byte)54, (byte)55, (byte)56, (byte)57, (byte)97, (byte)98, (byte)99, (byte)100, (byte)101, (byte)102};

    public HexTranslator() {
    }

    public int getEncodedBlockSize() {
        return 2;
    }

    public int encode(byte[] in, int inOff, int length, byte[] out, int outOff) {
        int i = 0;
        int pos;
        for(int j = 0; i < length; j += 2) {
            pos = outOff + j;
            // The & 15 drops sign-extension bits: byte -1 shifted right is -1, and masking gives
            // 15.
            out[pos] = hexDigits[in[inOff] >> 4 & 15];
            out[pos + 1] = hexDigits[in[inOff] & 15];
            ++inOff;
            ++i;
        }

        pos = length * 2;
        return pos;
    }

    public int getDecodedBlockSize() {
        return 1;
    }

    public int decode(byte[] in, int inOff, int length, byte[] out, int outOff) {
        // Integer division drops an odd last byte: length 5 decodes 2 bytes and never reads the
        // fifth.
        int halfLength = length / 2;

        for(int i = 0; i < halfLength; ++outOff) {
            int pos = i * 2 + inOff;
            int left = in[pos];
            int right = in[pos + 1];
            // Bytes below 97 have 48 subtracted, and the others have 97 subtracted and 10 added:
            // inputs 49 and 97 give (1 << 4) + 10 = 26.
            if(left < 97) {
                out[outOff] = (byte)(left - 48 << 4);
            } else {
                out[outOff] = (byte)(left - 97 + 10 << 4);
            }

            if(right < 97) {
                out[outOff] = (byte)(out[outOff] + (byte)(right - 48));
            } else {
                out[outOff] = (byte)(out[outOff] + (byte)(right - 97 + 10));
            }

            ++i;
        }

        return halfLength;
    }

}
