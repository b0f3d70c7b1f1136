/*
 * Base for requests whose parameters are the SDK key plus optional signing parameters, and whose
 * body comes from getEntityBody, which is null by default.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A request carrying the SDK key and the signing parameters of RequestSigner. */
public abstract class SignedRequestBase extends HttpRequest {
    private final String key;
    private Map<String, String> signParams;

    protected SignedRequestBase(Context context, String key) {
        this.key = key;
    }

    public void setSignParams(Map<String, String> signParams) {
        this.signParams = signParams;
    }

    /** The key and the signing parameters. */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A null key is sent as an empty value rather than left out.
        params.put("key", key == null ? "" : key);
        if (signParams != null) {
            // The signing parameters go in after the key, so a "key" entry among them replaces it.
            params.putAll(signParams);
        }
        return params;
    }

    public byte[] getEntityBody() {
        return null;
    }

    @Override
    public final byte[] getBody() {
        return getEntityBody();
    }
}
