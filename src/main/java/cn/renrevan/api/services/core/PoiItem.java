/*
 * Holds one search result with its place data and carries it between Android components as a
 * Parcelable. The public constructor sets only the id, position, title and snippet; everything
 * else comes through setters, defaults to null or 0, and crosses the parcel in one fixed order.
 * The child and photo lists are mutable and are returned and stored without copying.
 */
package cn.renrevan.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.poisearch.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个兴趣点（POI）：id、坐标、名称（title）、地址（snippet）及详细属性。
 */
public class PoiItem implements Parcelable {
    private String poiId;
    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;
    /**
     * Created empty here because the parcel constructor appends into these lists with readList,
     * which needs an existing list.
     */
    private List<PoiChildren> children = new ArrayList<>();
    private List<Photo> photos = new ArrayList<>();
    private String adCode;
    private String adName;
    private String businessArea;
    private String cityCode;
    private String cityName;
    private String direction;
    /**
     * An int, written with writeInt; PoiChildren keeps its distance as a string.
     */
    private int distance;
    private String email;
    /**
     * enter and exit are separate points from latLonPoint and may stay null; a null point is
     * written and read back as null.
     */
    private LatLonPoint enter;
    private LatLonPoint exit;
    private String postcode;
    private String provinceCode;
    private String provinceName;
    private String shopID;
    private String tel;
    private String typeCode;
    private String typeDes;
    private String website;

    /**
     * All other fields keep their defaults; children and photos start as empty lists, not null.
     */
    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /**
     * Must mirror writeToParcel field for field: the three points through readParcelable with the
     * LatLonPoint class loader, distance as an int, and the two lists last. A new field has to go
     * at the same position in both methods, or every later field is read shifted.
     */
    protected PoiItem(Parcel in) {
        poiId = in.readString();
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        title = in.readString();
        snippet = in.readString();
        adCode = in.readString();
        adName = in.readString();
        businessArea = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        direction = in.readString();
        distance = in.readInt();
        email = in.readString();
        enter = in.readParcelable(LatLonPoint.class.getClassLoader());
        exit = in.readParcelable(LatLonPoint.class.getClassLoader());
        postcode = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        shopID = in.readString();
        tel = in.readString();
        typeCode = in.readString();
        typeDes = in.readString();
        website = in.readString();
        // readList needs the element class loaders to rebuild the PoiChildren and Photo values;
        // PoiChildren travels as Serializable, since it is not Parcelable.
        in.readList(children, PoiChildren.class.getClassLoader());
        in.readList(photos, Photo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the parcel constructor.
        dest.writeString(poiId);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(adCode);
        dest.writeString(adName);
        dest.writeString(businessArea);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(direction);
        dest.writeInt(distance);
        dest.writeString(email);
        dest.writeParcelable(enter, flags);
        dest.writeParcelable(exit, flags);
        dest.writeString(postcode);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(shopID);
        dest.writeString(tel);
        dest.writeString(typeCode);
        dest.writeString(typeDes);
        dest.writeString(website);
        // The lists go last, after all single values.
        dest.writeList(children);
        dest.writeList(photos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            return new PoiItem(source);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /**
     * Returns the live list, so changes made by the caller change this item.
     */
    public List<PoiChildren> getChildren() {
        return children;
    }

    /**
     * Stores the given list itself rather than a copy, replacing the empty default.
     */
    public void setChildren(List<PoiChildren> children) {
        this.children = children;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public LatLonPoint getEnter() {
        return enter;
    }

    public void setEnter(LatLonPoint enter) {
        this.enter = enter;
    }

    public LatLonPoint getExit() {
        return exit;
    }

    public void setExit(LatLonPoint exit) {
        this.exit = exit;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /** The name: the result list shows a POI by its string form. */
    @Override
    public String toString() {
        return title;
    }
}
