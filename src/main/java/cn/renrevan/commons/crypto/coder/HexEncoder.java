/*
 * Turns each byte into two text digits, one per four-bit half, and back again. encode looks each
 * half up in encodeTable. The decode methods look each input character up in decodeTable, which
 * the constructor builds once as the inverse of encodeTable, and join two halves into one byte.
 * Space, tab, CR and LF may appear before, between or after the digits.
 */
package cn.renrevan.commons.crypto.coder;

import java.io.IOException;
import java.io.OutputStream;

public class HexEncoder implements Encoder {
    protected final byte[] encodeTable = new byte[]{(byte)48, (byte)49, (byte)50, (byte)51, (byte)52, (byte)53, (byte)54, (byte)55, (byte)56, (byte)57, (byte)97, (byte)98, (byte)99, (byte)100, (byte)101, (byte)102};
    protected final byte[] decodeTable = new byte[128];

    public HexEncoder() {
        this.initDecodeTable();
    }

    protected void initDecodeTable() {
        for(int i = 0; i < this.encodeTable.length; ++i) {
            // Inverse mapping: the byte at position i of encodeTable maps back to i, and unlisted
            // entries stay 0.
            this.decodeTable[this.encodeTable[i]] = (byte)i;
        }

        // Bytes 65-70 decode to the same values as bytes 97-102.
        this.decodeTable[65] = this.decodeTable[97];
        this.decodeTable[66] = this.decodeTable[98];
        this.decodeTable[67] = this.decodeTable[99];
        this.decodeTable[68] = this.decodeTable[100];
        this.decodeTable[69] = this.decodeTable[101];
        this.decodeTable[70] = this.decodeTable[102];
    }

    public int encode(byte[] data, int offset, int length, OutputStream out) throws IOException {
        for(int i = offset; i < offset + length; ++i) {
            // Masking to 0-255 makes the shift give the high half: byte -1 gives 255 and writes
            // encodeTable[15] twice, while 60 gives indices 3 and 12.
            int value = data[i] & 255;
            out.write(this.encodeTable[value >>> 4]);
            out.write(this.encodeTable[value & 15]);
        }

        return length * 2;
    }

    public int decode(byte[] data, int offset, int length, OutputStream out) throws IOException {
        int end;
        // Trailing whitespace is trimmed first so that, after the skips below, each pass starts on
        // a real digit instead of running past end.
        for(end = offset + length; end > offset && this.isWhitespace((char)data[end - 1]); --end) {
            ;
        }

        int outLength = 0;

        while(offset < end) {
            while(offset < end && this.isWhitespace((char)data[offset])) {
                ++offset;
            }

            byte high = this.decodeTable[data[offset++]];

            while(offset < end && this.isWhitespace((char)data[offset])) {
                ++offset;
            }

            byte low = this.decodeTable[data[offset++]];
            // High half 3 and low half 12 give 48 | 12 = 60.
            out.write(high << 4 | low);
            ++outLength;
        }

        return outLength;
    }

    public int decode(String data, OutputStream out) throws IOException {
        int end;
        for(end = data.length(); end > 0 && this.isWhitespace(data.charAt(end - 1)); --end) {
            ;
        }

        int outLength = 0;
        int i = 0;

        while(i < end) {
            while(i < end && this.isWhitespace(data.charAt(i))) {
                ++i;
            }

            byte high = this.decodeTable[data.charAt(i++)];

            while(i < end && this.isWhitespace(data.charAt(i))) {
                ++i;
            }

            byte low = this.decodeTable[data.charAt(i++)];
            out.write(high << 4 | low);
            ++outLength;
        }

        return outLength;
    }

    private boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

}
