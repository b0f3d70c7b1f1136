/*
 * Enumerates crypto failure kinds, each pairing a numeric code with a Chinese message;
 * CryptException copies both when it is built from a constant.
 */
package com.obrinor.service.crypto.exception;

public enum CryptCodeDefinition {

    SM2_ENCRYPT_ERROR(3014, "SM2加密失败"),
    SM2_DECRYPT_ERROR(3015, "SM2解密失败"),
    CHECK_DECRYPT_ERROR(3016, "参数解密校验失败"),

    SM3_ENCRYPT_ERROR(3017, "SM3加密失败"),
    SM3_DECRYPT_ERROR(3018, "SM3解密失败");

    private int code;
    private String msg;

    CryptCodeDefinition(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

}
