/*
 * Skeleton for line-oriented text decoders. decodeBuffer calls the protected hooks in order: a
 * buffer prefix, then for each line a length, its atoms and a line suffix, until a hook throws
 * CEStreamExhausted, which leads to the buffer suffix. Subclasses supply bytesPerAtom and
 * bytesPerLine and must override decodeAtom to produce output. By default the prefix and suffix
 * hooks do nothing and readLineLength returns bytesPerLine. All other public overloads funnel into
 * decodeBuffer(InputStream, OutputStream).
 */
package cn.renrevan.commons.crypto.coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

public abstract class CharacterDecoder {
    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected void decodeBufferPrefix(PushbackInputStream in, OutputStream out) throws IOException {}

    protected void decodeBufferSuffix(PushbackInputStream in, OutputStream out) throws IOException {}

    protected int readLineLength(PushbackInputStream in, OutputStream out) throws IOException {
        return this.bytesPerLine();
    }

    protected void decodeLineSuffix(PushbackInputStream in, OutputStream out) throws IOException {}

    /**
     * Returns length if every byte arrives, or the count read if the stream ends partway (2 for
     * length 4 with 2 bytes left). Returns -1 if the stream ends before the first byte.
     */
    protected int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        for(int i = 0; i < length; ++i) {
            int value = in.read();
            if(value == -1) {
                return i == 0?-1:i;
            }

            buffer[i + offset] = (byte)value;
        }

        return length;
    }

    public void decodeBuffer(InputStream in, OutputStream out) throws IOException {
        PushbackInputStream pushbackIn = new PushbackInputStream(in);
        this.decodeBufferPrefix(pushbackIn, out);

        while(true) {
            while(true) {
                try {
                    int linesize = this.readLineLength(pushbackIn, out);

                    int i;
                    // With bytesPerAtom 4 and linesize 10, atoms start at 0 and 4; at i = 8 the
                    // remainder branch below decodes 2 bytes. With linesize 8 the last atom is
                    // full-sized.
                    for(i = 0; i + this.bytesPerAtom() < linesize; i += this.bytesPerAtom()) {
                        this.decodeAtom(pushbackIn, out, this.bytesPerAtom());
                        this.bytesPerAtom();
                    }

                    if(i + this.bytesPerAtom() == linesize) {
                        this.decodeAtom(pushbackIn, out, this.bytesPerAtom());
                        this.bytesPerAtom();
                    } else {
                        this.decodeAtom(pushbackIn, out, linesize - i);
                    }

                    this.decodeLineSuffix(pushbackIn, out);
                } catch (CEStreamExhausted e) {
                    this.decodeBufferSuffix(pushbackIn, out);
                    break;
                }
            }

            return;
        }
    }

    /**
     * This default ends the stream at the first atom, so the base class decodes nothing.
     */
    protected void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
        throw new CEStreamExhausted();
    }

    public byte[] decodeBuffer(String input) throws IOException {
        byte[] barr1 = new byte[input.length()];
        // The deprecated getBytes keeps the low eight bits of each char, giving one byte per char.
        input.getBytes(0, input.length(), barr1, 0);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(barr1);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.decodeBuffer(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    public byte[] decodeBuffer(InputStream in) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.decodeBuffer(in, outputStream);
        return outputStream.toByteArray();
    }

    public ByteBuffer decodeBufferToByteBuffer(String input) throws IOException {
        return ByteBuffer.wrap(this.decodeBuffer(input));
    }

    public ByteBuffer decodeBufferToByteBuffer(InputStream in) throws IOException {
        return ByteBuffer.wrap(this.decodeBuffer(in));
    }
}
