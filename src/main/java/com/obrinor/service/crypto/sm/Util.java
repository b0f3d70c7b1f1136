/*
 * Turns a hex string into bytes through the commons Hex decoder, returning null rather than an
 * empty array for null or empty input.
 */
package com.obrinor.service.crypto.sm;

import cn.renrevan.commons.crypto.coder.Hex;

/**
 * Helpers of the SM4 utilities.
 */
public class Util {

    public static byte[] hexStringToBytes(String hex) {
        return hex == null || hex.isEmpty() ? null : Hex.decode(hex);
    }
}
