/*
 * Wraps the okhttp3 response of a call and gives access to the whole response and to its body.
 */
package cn.renrevan.commons.http;

import okhttp3.ResponseBody;

/**
 * The reply of a synchronous call (RequestCall.execute).
 */
public class Response {
    private final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    public okhttp3.Response getResponse() {
        return response;
    }

    public ResponseBody body() {
        return response.body();
    }
}
