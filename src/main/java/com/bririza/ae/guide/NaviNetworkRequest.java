/*
 * Describes an outgoing network request with its URL, header, parameters and body bytes.
 * isPostMethod starts as true unless it is set false.
 */
package com.bririza.ae.guide;

public class NaviNetworkRequest {
    public byte[] data;
    public boolean isPostMethod = true;
    public boolean isRouteRequest;
    public int reqId;
    public String requestHeader;
    public String requestParameters;
    public int serverType;
    public int transType;
    public String url;
}
