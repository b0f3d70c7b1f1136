/*
 * A standard Location with three extra values set from the location client or by NaviEngine. The
 * provider name is passed to the superclass unchanged.
 */
package com.renrevan.api.col.navi;

import android.location.Location;

/** A location fix with the SDK's location type (1 = GPS), error code and provider extra text. */
public class LocationInfo2 extends Location {
    private int locationType;
    /**
     * Defaults to 0 until set. LocationClient treats 0 as success.
     */
    private int errorCode;
    private String extraInfo;

    public LocationInfo2(String provider) {
        super(provider);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
