/*
 * Static facade over one shared HexEncoder. The array-returning variants collect output in a
 * ByteArrayOutputStream and rethrow any IOException unchecked. The OutputStream variants pass the
 * exception through and return the encoder's byte count.
 */
package cn.renrevan.commons.crypto.coder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Hex {
    /**
     * Shared by all calls; HexEncoder only reads its tables after construction.
     */
    private static final Encoder encoder = new HexEncoder();

    public Hex() {}

    public static byte[] encode(byte[] data) {
        // Encodes the whole array, producing twice data.length bytes.
        return encode(data, 0, data.length);
    }

    public static byte[] encode(byte[] data, int offset, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            encoder.encode(data, offset, length, out);
        } catch (IOException e) {
            throw new RuntimeException("exception encoding Hex string: " + e);
        }

        return out.toByteArray();
    }

    public static int encode(byte[] data, OutputStream out) throws IOException {
        return encoder.encode(data, 0, data.length, out);
    }

    public static int encode(byte[] data, int offset, int length, OutputStream out) throws IOException {
        return encoder.encode(data, offset, length, out);
    }

    /**
     * Reads the non-whitespace bytes in pairs and writes one output byte per pair.
     */
    public static byte[] decode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            encoder.decode(data, 0, data.length, out);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding Hex string: " + e);
        }

        return out.toByteArray();
    }

    /**
     * The output length is the number of digit pairs, with whitespace excluded.
     */
    public static byte[] decode(String data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            encoder.decode(data, out);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding Hex string: " + e);
        }

        return out.toByteArray();
    }

    public static int decode(String data, OutputStream out) throws IOException {
        return encoder.decode(data, out);
    }

}
