/*
 * Wraps SM4 and SM4_Context into string-in, string-out helpers: each call builds a fresh context,
 * sets mode and padding, derives key bytes (plus IV bytes for CBC), runs the cipher and converts
 * between text and Base64. The one-argument methods read the class-level sk and iv strings, and
 * the static hexString flag controls how every method turns those strings into bytes. Failures are
 * logged and returned as null rather than thrown.
 */
package com.obrinor.service.crypto.sm;

import android.util.Log;

import com.obrinor.service.crypto.coder.BASE64Decoder;
import com.obrinor.service.crypto.coder.BASE64Encoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SM4国密加解密
 */
public class SM4Utils {

  private static String TAG = "SM4Utils";

  private static String sk = "";
  private static String iv = "";

  /**
   * When true, key and IV strings go through Util.hexStringToBytes; when false, their bytes come
   * from String.getBytes() with the platform default charset.
   */
  private static boolean hexString = false;



  /**
   *SM4算法--ECB加密
   */
  public static String encryptData_ECB(String data) {
    return encryptData_ECB(sk, data);
  }

  /**
   *SM4算法--ECB解密
   */
  public static String decryptData_ECB(String cipherData) {
    return decryptData_ECB(sk, cipherData);
  }

  /**
   *SM4算法--ECB加密
   */
  public static String encryptData_ECB(String ksk, String data) {
    try {
      SM4_Context ctx = new SM4_Context();
      ctx.isPadding = true;
      // Mode 1 is paired with sm4_setkey_enc here, while the decrypt methods pair mode 0 with
      // sm4_setkey_dec.
      ctx.mode = 1;

      byte[] keyBytes;
      if (hexString) {
        keyBytes = Util.hexStringToBytes(ksk);
      } else {
        keyBytes = ksk.getBytes();
      }

      SM4 sm4 = new SM4();
      sm4.sm4_setkey_enc(ctx, keyBytes);

      // Plaintext is encoded as UTF-8, and decryptData_ECB decodes it as UTF-8. The CBC pair uses
      // GBK instead, so text only round-trips through the matching encrypt and decrypt pair.
      byte[] codeBytes = data.getBytes("UTF-8");
      byte[] cipherArr = sm4.sm4_crypt_ecb(ctx, codeBytes);

      String cipherText = new BASE64Encoder().encode(cipherArr);
      if (cipherText != null && cipherText.trim().length() > 0) {
        // Strips whitespace, including line breaks, from the Base64 text so the result is one
        // continuous line.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(cipherText);
        cipherText = m.replaceAll("");
      }
      return cipherText;
    } catch (Exception e) {
      Log.e(TAG, "SM4 ECB加密失败:" + e.getMessage());
      return null;
    }
  }

  /**
   *SM4算法--ECB解密
   */
  public static String decryptData_ECB(String ksk, String cipherData) {
    String data = null;
    try {
      SM4_Context ctx = new SM4_Context();
      ctx.isPadding = true;
      ctx.mode = 0;

      byte[] keyBytes;
      if (hexString) {
        keyBytes = Util.hexStringToBytes(ksk);
      } else {
        keyBytes = ksk.getBytes();
      }

      SM4 sm4 = new SM4();
      sm4.sm4_setkey_dec(ctx, keyBytes);

      // Input must be Base64 text such as encryptData_ECB produces; a decode or cipher error is
      // logged and leaves data null.
      byte[] encrypted = new BASE64Decoder().decodeBuffer(cipherData);
      byte[] arrOut = sm4.sm4_crypt_ecb(ctx, encrypted);
      data = new String(arrOut, "UTF-8");
    } catch (Exception e) {
      Log.e(TAG, "SM4 ECB解密失败", e);
    }
    return data;
  }

  /**
   *SM4算法--CBC加密
   */
  public static String encryptData_CBC(String data) {
    try {
      SM4_Context ctx = new SM4_Context();
      ctx.isPadding = true;
      ctx.mode = 1;

      byte[] keyBytes;
      byte[] ivBytes;
      if (hexString) {
        keyBytes = Util.hexStringToBytes(sk);
        // Both the key and the IV come from the class fields, because the CBC methods take no
        // per-call key.
        ivBytes = Util.hexStringToBytes(iv);
      } else {
        keyBytes = sk.getBytes();
        ivBytes = iv.getBytes();
      }

      SM4 sm4 = new SM4();
      sm4.sm4_setkey_enc(ctx, keyBytes);
      byte[] encrypted = sm4.sm4_crypt_cbc(ctx, ivBytes, data.getBytes("GBK"));
      String cipherText = new BASE64Encoder().encode(encrypted);
      if (cipherText != null && cipherText.trim().length() > 0) {
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(cipherText);
        cipherText = m.replaceAll("");
      }
      return cipherText;
    } catch (Exception e) {
      Log.e(TAG, "SM4 CBC加密失败", e);
      return null;
    }
  }

  /**
   *SM4算法--CBC解密
   */
  public static String decryptData_CBC(String cipherText) {
    String data = null;
    try {
      SM4_Context ctx = new SM4_Context();
      ctx.isPadding = true;
      ctx.mode = 0;

      byte[] keyBytes;
      byte[] ivBytes;
      if (hexString) {
        keyBytes = Util.hexStringToBytes(sk);
        ivBytes = Util.hexStringToBytes(iv);
      } else {
        keyBytes = sk.getBytes();
        ivBytes = iv.getBytes();
      }

      SM4 sm4 = new SM4();
      sm4.sm4_setkey_dec(ctx, keyBytes);
      byte[] cipherData = new BASE64Decoder().decodeBuffer(cipherText);
      byte[] decrypted = sm4.sm4_crypt_cbc(ctx, ivBytes, cipherData);
      data = new String(decrypted, "GBK");
    } catch (Exception e) {
      Log.e(TAG, "SM4 CBC解密失败", e);
    }
    return data;
  }

}
