/*
 * Filled by HttpEngine.sendRaw, where data is never null: it is an empty array when no stream came
 * back.
 */
package com.renrevan.api.col.navi;

/** The answer of an HTTP request: status code and body. */
public final class HttpResponse {
    public int code;
    public byte[] data;
}
