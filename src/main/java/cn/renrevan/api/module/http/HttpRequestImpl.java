/*
 * Static, package-wide settings with no per-request state. Logging starts on, printing a failed
 * request's URL starts off, and client starts as a default OkHttpClient. Each setter overwrites
 * its value for every later reader in the package.
 */
package cn.renrevan.api.module.http;

import okhttp3.OkHttpClient;

/**
 * Settings of the map module's HTTP requests: logging, printing the URL of a failed request and
 * the OkHttpClient they use.
 */
class HttpRequestImpl {

    static boolean logEnabled = true;
    static boolean printRequestUrlOnFailure = false;
    static OkHttpClient client = new OkHttpClient();

    static void enableLog(boolean enabled) {
        logEnabled = enabled;
    }

    static void enablePrintRequestUrlOnFailure(boolean enable) {
        printRequestUrlOnFailure = enable;
    }

    static void setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
