/*
 * Each decodeAtom call reads up to four alphabet characters, skipping whitespace, and writes the
 * one to three bytes they carry; the length argument is not used. It throws CEStreamExhausted when
 * the data ends and CEFormatException on a character outside the alphabet.
 */
package com.obrinor.service.crypto.coder;

import cn.renrevan.commons.crypto.coder.CEFormatException;
import cn.renrevan.commons.crypto.coder.CEStreamExhausted;
import cn.renrevan.commons.crypto.coder.CharacterDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoder on the commons {@link CharacterDecoder}: four characters make one atom of up to
 * three bytes; line breaks are skipped and '=' ends the data.
 */
public class BASE64Decoder extends CharacterDecoder {

    private static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }

    @Override
    protected void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
        int[] v = new int[4];
        int n = 0;
        while (n < 4) {
            int c = in.read();
            if (c == -1) {
                break;
            }
            // Whitespace does not count toward the four characters.
            if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                continue;
            }
            // Padding stops the atom; only this first '=' is consumed.
            if (c == '=') {
                break;
            }
            int d = ALPHABET.indexOf(c);
            if (d < 0) {
                throw new CEFormatException("BASE64Decoder: bad character " + (char) c);
            }
            v[n++] = d;
        }
        // No characters came before the end or the padding, so nothing is written.
        if (n == 0) {
            throw new CEStreamExhausted();
        }
        if (n == 1) {
            // A single character carries only six bits, too few for a byte.
            throw new CEFormatException("BASE64Decoder: not enough characters in an atom");
        }
        // Worked example: v = 19, 22, 4 from three characters gives (19<<2)|(22>>4) = 77, then
        // ((22&0xf)<<4)|(4>>2) = 97; there is no third byte because n is 3.
        out.write((v[0] << 2) | (v[1] >> 4));
        if (n > 2) {
            out.write(((v[1] & 0xf) << 4) | (v[2] >> 2));
        }
        if (n > 3) {
            out.write(((v[2] & 0x3) << 6) | v[3]);
        }
        // A short atom still throws CEStreamExhausted after its bytes are written, marking the end
        // of the data.
        if (n < 4) {
            throw new CEStreamExhausted();
        }
    }
}
