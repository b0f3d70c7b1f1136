/*
 * Base for keyed items. Subclasses fill id in generateKeyId, and getKeyId runs that lazily
 * whenever id is still empty. createMD5 turns a string's UTF-8 bytes into a lowercase hex MD5
 * string that can serve as such an id.
 */
package com.obrinor.route.model;

import com.obrinor.common.utils.CatchExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class ItemKey {
    public String id = "";// id md5 保护
    public static final String ID = "id";
    public static final String TYPE = "type";
    public int type = -1;

    /**
     * A null or empty id triggers generation, so a subclass that leaves id empty is asked again on
     * every call.
     */
    public String getKeyId() {
        if (id == null || id.length() == 0) {
            generateKeyId();
        }
        return id;
    }

    public abstract void generateKeyId();

    public static String createMD5(String keyStr) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(keyStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        // digest stays null only when MD5 is unavailable, and then the result is an empty string.
        if (digest == null) {
            return "";
        }
        byte[] bytes = digest.digest();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int v = 0xFF & bytes[i];
            // Pads single-digit hex so each byte gives two characters: byte 0x0A gives v=10 and
            // hex "a", written as "0a", while byte -1 is masked to 255 and gives "ff".
            if (Integer.toHexString(v).length() == 1) {
                buffer.append("0");
                buffer.append(Integer.toHexString(v));
            } else {
                buffer.append(Integer.toHexString(v));
            }
        }
        return buffer.toString();
    }

}
