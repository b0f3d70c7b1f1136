/*
 * Carries one location result: the platform Location fields plus error status, address parts,
 * coordinate type and quality figures. A new instance starts as a success with errorInfo
 * "success", coordinate type GCJ02 and offset true, so a failure must be marked with both
 * setErrorCode and setErrorInfo. Only the error fields, the location detail and the location type
 * have setters here.
 */
package com.renrevan.api.location;

import android.location.Location;

/**
 * A fix of the location engine. Latitude and longitude are GCJ-02 (coordType "GCJ02"); error code 0
 * is a valid fix, any other code comes with errorInfo and no position.
 */
public class SGGISLocation extends Location {
    public static final String COORD_TYPE_GCJ02 = "GCJ02";
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 6;

    /**
     * Starts at LOCATION_SUCCESS, so an instance whose code is never set reads as a valid fix.
     */
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address;
    private String city;
    private String cityCode;
    private String district;
    private String province;
    private String adCode;
    private String street;
    private String streetNum;
    private String poiName;
    private String aoiName;
    private String buildingId;
    private String floor;
    private String description;
    private String locationDetail;
    /**
     * Defaults to COORD_TYPE_GCJ02 and has no setter, so every instance reports GCJ02.
     */
    private String coordType = COORD_TYPE_GCJ02;
    private int trustedLevel;
    private int conScenario;
    private int satellites;
    private int gpsAccuracyStatus;
    private int locationType;
    private boolean offset = true;

    /**
     * The provider name goes to Location; every field declared here keeps its initial value.
     */
    public SGGISLocation(String provider) {
        super(provider);
    }

    /**
     * Copies the platform fields of the given fix; the fields declared here are not taken from it
     * and keep their defaults, even when the argument is itself an SGGISLocation.
     */
    public SGGISLocation(Location fix) {
        super(fix);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Changes only the code: errorInfo and the position stay as they are, so a failure needs
     * setErrorInfo too.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public String getDescription() {
        return description;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getCoordType() {
        return coordType;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public int getConScenario() {
        return conScenario;
    }

    public int getSatellites() {
        return satellites;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public int getLocationType() {
        return locationType;
    }

    /**
     * Takes any int; the class names LOCATION_TYPE_GPS and LOCATION_TYPE_NETWORK but does not
     * check the value.
     */
    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public boolean isOffset() {
        return offset;
    }
}
