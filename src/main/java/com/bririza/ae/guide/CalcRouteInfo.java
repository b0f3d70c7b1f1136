/*
 * Plain record of a route calculation's type, mode, state, state text and error details.
 */
package com.bririza.ae.guide;

public class CalcRouteInfo {
    public int errorCode;
    public ServerErrorInfo errorInfo;
    public int mode;
    public int state;
    public String stateText;
    public int type;
}
