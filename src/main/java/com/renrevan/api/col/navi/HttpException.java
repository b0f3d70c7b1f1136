/*
 * Carries the HTTP status when the server refused the request, or -1 when the engine was released
 * or another exception is wrapped.
 */
package com.renrevan.api.col.navi;

/** A request that could not be sent or that the server refused. */
public class HttpException extends Exception {
    private final int code;

    public HttpException(String message, int code) {
        super(message);
        this.code = code;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
