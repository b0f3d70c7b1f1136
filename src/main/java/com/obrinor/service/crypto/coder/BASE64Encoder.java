/*
 * Wraps java.util.Base64's basic encoder: three bytes become four characters, and one byte becomes
 * two characters plus '=='.
 */
package com.obrinor.service.crypto.coder;

/**
 * Base64 encoder (RFC 2045 alphabet, with padding, no line breaks).
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
