/*
 * Subclasses supply the URL and override headers, parameters or body as needed; HttpEngine reads
 * them through these getters when it sends. Protocol and timeouts are plain fields with defaults.
 */
package com.renrevan.api.col.navi;

import java.util.Map;

/** One HTTP request of the navigation SDK: URL, headers, parameters, body, protocol and timeouts. */
public abstract class HttpRequest {

    public enum Protocol { HTTP, HTTPS }

    private Protocol protocol = Protocol.HTTP;
    /**
     * In milliseconds, as HttpURLConnection takes them: 20000 is 20 seconds, the default for both
     * connect and read.
     */
    private int connectTimeout = 20000;
    private int readTimeout = 20000;

    public abstract String getUrl();

    public Map<String, String> getHeaders() {
        return null;
    }

    public Map<String, String> getParams() {
        return null;
    }

    /** The request body; null sends a GET with the parameters in the query. */
    public byte[] getBody() {
        return null;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
