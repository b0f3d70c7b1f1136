/*
 * Unchecked exception that carries an integer error code alongside the usual message and cause,
 * built either from raw values or from a CryptCodeDefinition constant.
 */
package com.obrinor.service.crypto.exception;

public class CryptException extends RuntimeException {

    private int code;

    /**
     * Leaves the message null, so only the code is set.
     */
    public CryptException(int code) {
        this.code = code;
    }

    public CryptException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CryptException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public CryptException(CryptCodeDefinition cryptCodeDefinition) {
        super(cryptCodeDefinition.getMsg());
        this.code = cryptCodeDefinition.getCode();
    }

    /**
     * Takes just the code from the constant; the supplied message replaces the constant's own
     * text.
     */
    public CryptException(CryptCodeDefinition cryptCodeDefinition, String message) {
        super(message);
        this.code = cryptCodeDefinition.getCode();
    }

    public CryptException(CryptCodeDefinition cryptCodeDefinition, Throwable throwable) {
        super(cryptCodeDefinition.getMsg(), throwable);
        this.code = cryptCodeDefinition.getCode();
    }

    public int getCode() {
        return code;
    }
}
