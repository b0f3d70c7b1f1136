/*
 * Details of a failed server exchange: URL path, server and transport types, response header, raw
 * response bytes and error texts. isRestServerError starts as false.
 */
package com.bririza.ae.guide;

public class ServerErrorInfo {
    public String errorDescription;
    public String info;
    public String infoCode;
    public byte[] originDataString;
    public String restResponseErrorDetailInfo;
    public String responseHeader;
    public int serverType;
    public int transType;
    public String urlPath;
    public boolean isRestServerError = false;
}
