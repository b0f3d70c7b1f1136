/*
 * A plain public-field holder; whoever builds it sets the code, the data and the two session ids.
 */
package com.renrevan.api.col.navi;

/** The answer to a request the engine sends: status, body and the session ids it is tied to. */
public final class SessionInfo {
    public int code;
    public byte[] data;
    public String gsid;
    public String csid;
}
