/*
 * Computes digests of files, byte arrays and strings as hex text using one shared static
 * MessageDigest created in the static block. The file and byte methods are synchronized because
 * they update and finish that shared instance; digest() resets it, so each call starts from a
 * clean state. File digests are formatted through BigInteger with zero padding, while byte digests
 * go through bytesToHexRange.
 */
package app.offlinedata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	protected static char hexDigits[] = {};
	protected static MessageDigest messagedigest;

	static {
		try {
			messagedigest = MessageDigest.getInstance("");
		} catch (NoSuchAlgorithmException nsaex) {
			System.err.println(Md5Util.class.getName()
					+ "");
			nsaex.printStackTrace();
		}
	}

	/**
	 * 获取文件的摘要值
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static synchronized String fileMd5(File file) throws IOException {
		FileInputStream in;
		// Returns null for a path that is not a regular file or when reading fails. The format
		// width is twice the digest length, so a 16-byte digest gives 32 characters, including
		// leading zeros.
		if (file.isFile()) {
			byte[] buffer = new byte[8192];
			int len;
			try {
				in = new FileInputStream(file);
				while ((len = in.read(buffer, 0, 8192)) != -1) {
					messagedigest.update(buffer, 0, len);
				}
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
			byte[] digest = messagedigest.digest();
			BigInteger bigInt = new BigInteger(1, digest);
			return String.format("%0" + digest.length * 2 + "x", bigInt);
		} else {
			return null;
		}
	}
	
	/**
	 * 获取字符串的摘要值
	 * @param s
	 * @return
	 */
	public static String stringMd5(String s) {
		// getBytes uses the platform default charset, so the same text hashes differently under
		// different defaults.
		return bytesMd5(s.getBytes());
	}

	/**
	 * 获取byte数组的摘要值
	 * @param bytes
	 * @return
	 */
	public static synchronized String bytesMd5(byte[] bytes) {
		messagedigest.update(bytes);
		return bytesToHex(messagedigest.digest());
	}

	/**
	 * 将byte数组转换为十六进制字符串
	 * @param bytes
	 * @return
	 */
	private static String bytesToHex(byte[] bytes) {
		return bytesToHexRange(bytes, 0, bytes.length);
	}

	/**
	 * 将byte数组转换为十六进制字符串
	 * @param bytes
	 * @param m
	 * @param n
	 * @return
	 */
	private static String bytesToHexRange(byte[] bytes, int m, int n) {
		// m is the start index and n the count, so bytes m through m+n-1 are converted, two
		// characters per byte.
		StringBuffer stringbuffer = new StringBuffer(2 * n);
		int k = m + n;
		for (int l = m; l < k; l++) {
			appendHexByte(bytes[l], stringbuffer);
		}

		return stringbuffer.toString();
	}

	private static void appendHexByte(byte byteValue, StringBuffer stringbuffer) {
		// The high nibble is written before the low one, and both masks keep each index within 0
		// to 15.
		char char1 = hexDigits[(byteValue & 0xf0) >> 4];
		char char2 = hexDigits[byteValue & 0xf];
		stringbuffer.append(char1);
		stringbuffer.append(char2);
	}
	
	/**
	 * 校验字符串的摘要值是否与给定值一致
	 * @param key
	 * @param md5Value
	 * @return
	 */
	public static boolean verifyMd5(String key, String md5Value) {
		// This is an exact string match, so md5Value must use the same letter case as the hex that
		// stringMd5 produces.
		if(stringMd5(key).equals(md5Value))
		    return true;
		return false;
	}
}
