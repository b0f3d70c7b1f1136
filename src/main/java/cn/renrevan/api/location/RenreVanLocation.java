/*
 * Extends android.location.Location with result, address and source fields, all mutable with plain
 * accessors. The base class holds the position itself; the fields here add what it cannot carry.
 * clone copies the base state through Location.set and then every added field, so any new field
 * must also be copied there or clones silently lose it.
 */
package cn.renrevan.api.location;

import android.location.Location;

/**
 * A fix delivered to RenreVanLocationListener: an Android Location in the map's coordinates with
 * the result code, the address fields of the reverse geocoding, the source (location type, the
 * GNSS device's fix flag) and the coordinate type.
 */
public class RenreVanLocation extends Location {
    /**
     * Primitive ints default to 0 and strings to null, so a fresh instance reports result code 0
     * and no address.
     */
    private int errorCode;
    private String errorInfo;
    /**
     * The address fields from address to locationDetail are independent strings; nothing keeps
     * them consistent with each other or with the position held by the base class.
     */
    private String address;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String street;
    private String number;
    private String poiName;
    private String aoiName;
    private String buildingId;
    private String floor;
    /**
     * description and locationDetail are separate free-text fields, and neither is derived from
     * the other.
     */
    private String description;
    private String locationDetail;
    /**
     * Stored as given; nothing here converts coordinates between types.
     */
    private String coordType;
    /**
     * trustedLevel, conScenario, satellites, gpsAccuracyStatus and locationType are plain ints
     * copied in clone; this class gives them no meaning.
     */
    private int trustedLevel;
    private int conScenario;
    private int satellites;
    private int gpsAccuracyStatus;
    private int locationType;
    /**
     * Only stored and copied here; this class interprets none of its values.
     */
    private int flag;
    private boolean offset;

    /**
     * The provider string is passed to Location unchanged.
     */
    public RenreVanLocation(String provider) {
        super(provider);
    }

    /**
     * A copy of the fix with every field, used where the fix is kept while the original changes.
     */
    @Override
    public RenreVanLocation clone() {
        // Built from the provider name first because Location has no no-argument constructor;
        // getProvider supplies the same provider.
        RenreVanLocation copy = new RenreVanLocation(getProvider());
        // Location.set copies the base class's fields but none of the fields declared here, which
        // the lines below copy one by one.
        copy.set(this);
        // Strings are immutable, so copying the references gives an independent copy; all the
        // other fields are primitives.
        copy.errorCode = errorCode;
        copy.errorInfo = errorInfo;
        copy.address = address;
        copy.country = country;
        copy.province = province;
        copy.city = city;
        copy.cityCode = cityCode;
        copy.district = district;
        copy.adCode = adCode;
        copy.street = street;
        copy.number = number;
        copy.poiName = poiName;
        copy.aoiName = aoiName;
        copy.buildingId = buildingId;
        copy.floor = floor;
        copy.description = description;
        copy.locationDetail = locationDetail;
        copy.coordType = coordType;
        copy.trustedLevel = trustedLevel;
        copy.conScenario = conScenario;
        copy.satellites = satellites;
        copy.gpsAccuracyStatus = gpsAccuracyStatus;
        copy.locationType = locationType;
        copy.flag = flag;
        copy.offset = offset;
        // The return type is narrowed to RenreVanLocation, so callers need no cast.
        return copy;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * No range is enforced; any int is kept.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Set separately from errorCode; nothing ties the text to the code.
     */
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public void setTrustedLevel(int trustedLevel) {
        this.trustedLevel = trustedLevel;
    }

    public int getConScenario() {
        return conScenario;
    }

    public void setConScenario(int conScenario) {
        this.conScenario = conScenario;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Only a flag kept with the fix; this class never shifts the coordinates when it is set.
     */
    public boolean isOffset() {
        return offset;
    }

    public void setOffset(boolean offset) {
        this.offset = offset;
    }
}
