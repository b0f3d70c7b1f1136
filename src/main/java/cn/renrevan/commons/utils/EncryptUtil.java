/*
 * Maps an adcode to the lowercase hex form of the MD5 digest of its UTF-8 text, which is always 32
 * characters.
 */
package cn.renrevan.commons.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names of the offline data files of a city: the MD5 (hex) of its adcode, so the name tells
 * nothing about the city to a file browser and is the same on every device.
 */
public class EncryptUtil {

    public static String getEncryptName(Context context, String adCode) {
        try {
            // String.valueOf turns a null adcode into the text "null", and that text is what gets
            // hashed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(adCode).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops sign extension, and %02x keeps leading zeros, so byte -1
                // gives "ff" and 5 gives "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
