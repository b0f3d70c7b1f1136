/*
 * Returns its argument unchanged, so a REST code of 10 becomes navigation error 10, with no table
 * or range check.
 */
package com.renrevan.api.navi.core.network;

/**
 * Error codes of the route service's REST answers. The service answers with the navigation SDK's
 * own route error codes, so they are handed on as they are.
 */
public class RestErrorCodes {

    public static int toNaviErrorCode(int restCode) {
        return restCode;
    }
}
