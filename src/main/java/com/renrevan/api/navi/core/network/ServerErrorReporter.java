/*
 * Logs one warning line per error; the public one-argument form labels it "server error", while
 * the package-level form lets RouteErrorUtil supply its own label.
 */
package com.renrevan.api.navi.core.network;

import android.util.Log;

import com.bririza.ae.guide.ServerErrorInfo;

/**
 * Writes the navigation engine's server errors to the log: the URL, the service's code and text.
 */
public class ServerErrorReporter {
    private static final String TAG = "ServerErrorReporter";

    public static void report(ServerErrorInfo info) {
        report(info, "server error");
    }

    static void report(ServerErrorInfo info, String what) {
        // A null info is dropped without a log line; null fields inside it print as "null".
        if (info != null) {
            Log.w(TAG, what + " url=" + info.urlPath + " code=" + info.infoCode + " info=" + info.info
                    + " " + info.errorDescription + " " + info.restResponseErrorDetailInfo);
        }
    }
}
