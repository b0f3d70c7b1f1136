/*
 * Passes codes through RestErrorCodes and logs through ServerErrorReporter, labelling each entry
 * with the code, e.g. "route error 10 url=..."; a null info logs nothing.
 */
package com.renrevan.api.navi.core.network;

import com.bririza.ae.guide.ServerErrorInfo;

/**
 * Route calculation errors from the route service: their SDK error code and their report.
 */
public class RouteErrorUtil {

    public static int toErrorCode(int infoCode) {
        return RestErrorCodes.toNaviErrorCode(infoCode);
    }

    public static void report(ServerErrorInfo info, int errorCode) {
        ServerErrorReporter.report(info, "route error " + errorCode);
    }
}
