/*
 * Carries the account service's plain reply. It has only getters, so its fields are filled by
 * whatever deserializes it, and resultValue stays an untyped Object.
 */
package com.obrinor.service.login;

/**
 * Plain answer of the account service: code ("10000" on success), message and a result value.
 */
public class HttpResponse {

    private String code;
    private String message;
    private Object resultValue;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Untyped; its runtime class depends on how the deserializer mapped the JSON value.
     */
    public Object getResultValue() {
        return resultValue;
    }

    @Override
    public String toString() {
        return "HttpResponse{code='" + code + "', message='" + message + "', resultValue=" + resultValue + '}';
    }
}
