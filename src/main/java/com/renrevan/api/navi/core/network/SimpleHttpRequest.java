/*
 * Request for a single URL and nothing else: the constructor sets only the URL, and nothing else
 * assigns them, so headers, params and body stay null for the object's whole life.
 */
package com.renrevan.api.navi.core.network;

import com.renrevan.api.col.navi.HttpRequest;

import java.util.Map;

public final class SimpleHttpRequest extends HttpRequest {
    private String url = "";
    private byte[] body = null;
    private Map<String, String> headers = null, params = null;

    public SimpleHttpRequest(String url){
        this.url = url;
        this.body = null;
        this.headers = null;
        this.params = null;
    }
    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }
    @Override
    public final String getUrl() {
        return this.url;
    }
    @Override
    public final byte[] getBody() {
        return body;
    }
}
