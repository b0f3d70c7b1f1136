/*
 * Carries the search service's error code with the message, so callers can tell kinds of failure
 * apart.
 */
package com.renrevan.api.col.navi;

/** A failed POI or tip query of the navigation pages, with the search service's error code. */
public class PoiSearchException extends Exception {
    private final int errorCode;

    public PoiSearchException(String message) {
        // -1 marks an error without a service code.
        this(message, -1);
    }

    public PoiSearchException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
