/*
 * Stream codec contract: each method writes to out and, in HexEncoder, returns the number of bytes
 * written.
 */
package cn.renrevan.commons.crypto.coder;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder {
    int encode(byte[] data, int offset, int length, OutputStream out) throws IOException;

    int decode(byte[] data, int offset, int length, OutputStream out) throws IOException;

    int decode(String data, OutputStream out) throws IOException;
}
