/*
 * Builds the Authorization value for a log upload from a LogHeader. It joins the signed fields
 * with newlines after a fixed "POST", signs them with the app secret, and prefixes the app key.
 * The algo field plays no part in the signature.
 */
package cn.renrevan.commons.logger;

import android.util.Base64;

import cn.renrevan.commons.logger.bean.LogHeader;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs log uploads: HMAC-SHA256 with the app secret over the method, content type, MD5, date,
 * log version and device id, one per line; the header value is "appKey:signature" (Base64).
 */
public class LogUtil {

    public static String getAuthorization(LogHeader header) {
        String toSign = "POST\n" + header.contentType + "\n" + header.md5 + "\n" + header.date + "\n"
                + header.logVersion + "\n" + header.deviceId;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(header.appSecret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot
            // carry.
            return header.appKey + ":" + Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure of the crypto calls surfaces unchecked as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
