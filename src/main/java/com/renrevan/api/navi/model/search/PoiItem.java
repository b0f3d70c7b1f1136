/*
 * One POI search result that travels between Android components by Parcel. ID, center point, title
 * and snippet are fixed by the constructor; the remaining attributes (contact, address codes,
 * entry and exit points, sub-POIs, indoor data, photos, extension) are filled in later through
 * setters. writeToParcel and the Parcel constructor share one fixed order of 29 values and nest
 * IndoorData, Photo, SubPoiItem, PoiItemExtension and LatLonPoint values. Equality and hashing use
 * only the ID, and toString gives the title.
 */
package com.renrevan.api.navi.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * POI搜索的结果项
 * <p>
 * 每个结果项包含POI ID、坐标、标题、地址、电话、距离、类型、区域编码等信息。
 */
public class PoiItem implements Parcelable {
    /**
     * POI 发布点编号
     */
    private String mPguid;
    /**
     * 返回Poi区域中心点的经纬度
     */
    private final LatLonPoint mPoint;
    /**
     * 返回Poi的标题
     */
    private final String mTitle;
    /**
     * 返回Poi的简要信息
     */
    private final String mSnippet;
    /**
     * 返回Poi的电话信息
     */
    private String mTel;
    /**
     * 返回Poi与中心点的距离
     */
    private int mDistance = -1;
    /**
     * 返回Poi区域编码
     */
    private String mAdCode;
    /**
     * 返回Poi分类信息
     */
    private String mTypeDes = "";
    /**
     * 返回城市代码
     */
    private String mCityCode;
    /**
     * 返回区域名称
     */
    private String mAdName;
    /**
     * 返回城市名称
     */
    private String mCityName;
    /**
     * 返回省或直辖市名称
     */
    private String mProvinceName;
    /**
     * 返回区域相关信息
     */
    private String mArea;
    /**
     * 返回入口经纬度
     */
    private LatLonPoint mEnterPoint;
    /**
     * 返回出口经纬度
     */
    private LatLonPoint mExitPoint;
    /**
     * 返回网址
     */
    private String mWebsite;
    /**
     * 返回邮编
     */
    private String mPostcode;
    /**
     * 返回邮箱
     */
    private String mEmail;
    /**
     * 返回是否包含室内地图
     */
    private boolean mHasIndoorMap;
    /**
     * 返回方向
     */
    private String mDirection;
    /**
     * 返回省份编码
     */
    private String mProvinceCode;
    /**
     * 返回停车场类型
     */
    private String mParkingType;
    /**
     * 子POI列表
     */
    private List<SubPoiItem> mSubPois = new ArrayList<SubPoiItem>();
    /**
     * 室内地图信息类
     */
    private IndoorData mIndoorDate;
    /**
     * POI 图片信息
     */
    private List<Photo> mPhotos = new ArrayList<Photo>();
    /**
     * POI 扩展信息
     */
    private PoiItemExtension mPoiExtension;
    /**
     * 返回POI类型code
     */
    private String mTypeCode;
    /**
     * POI 店铺id
     */
    private String mShopID;
    /**
     * 当前 POI 所属父POI的 ID。
     */
    private String parentid;

    /**
     * Plain accessor; the parent ID takes no part in equals or hashCode.
     */
    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    /**
     * 返回Poi的区域信息
     */
    public String getBusinessArea() {
        // Reads mArea, which setBusinessArea writes; apart from parceling no other method uses it.
        return mArea;
    }



    /**
     * 设置Poi的区域信息。
     *
     * @param area
     */
    public void setBusinessArea(String area) {
        mArea = area;
    }

    /**
     * 返回区名称
     */
    public String getAdName() {
        return mAdName;
    }

    /**
     * 设置区名称
     */
    public void setAdName(String adName) {
        mAdName = adName;
    }

    /**
     * 返回城市名称
     */
    public String getCityName() {
        return mCityName;
    }

    /**
     * 设置城市名称
     */
    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    /**
     * 获取省或直辖市名称。
     */
    public String getProvinceName() {
        return mProvinceName;
    }

    /**
     * 设置省或直辖市名称。
     */
    public void setProvinceName(String provinceName) {
        this.mProvinceName = provinceName;
    }

    /**
     * 返回Poi的分类信息
     */
    public String getTypeDes() {
        return mTypeDes;
    }

    /**
     * 设置Poi的分类信息。
     */
    public void setTypeDes(String typeDes) {
        this.mTypeDes = typeDes;
    }

    /**
     * 创建Poi信息实体。
     *
     * @param poiId，Poi的ID
     */
    public PoiItem(String poiId, LatLonPoint point, String title,
                   String snippet) {
        // Only these four are set here: point, title and snippet are final and cannot change
        // afterwards, while distance stays -1, type description "", the sub-POI and photo lists
        // empty, the indoor flag false and every other field null until a setter runs.
        mPguid = poiId;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    /**
     * 返回Poi的电话信息
     */
    public String getTel() {
        return mTel;
    }

    /**
     * 设置Poi的电话信息。
     */
    public void setTel(String tel) {
        mTel = tel;
    }

    /**
     * 返回Poi的区域编码
     */
    public String getAdCode() {
        return mAdCode;
    }

    /**
     * 设置Poi的区域编码。
     */
    public void setAdCode(String adcode) {
        mAdCode = adcode;
    }

    /**
     * 返回Poi的ID
     */
    public String getPoiId() {
        // Returns mPguid, the only field equals and hashCode compare.
        return mPguid;
    }

    /**
     * 返回Poi与中心点的距离
     */
    public int getDistance() {
        // -1 until setDistance is called or a parcel supplies a value, so an unset distance
        // differs from 0.
        return mDistance;
    }

    /**
     * 设置Poi与中心点的距离。
     */
    public void setDistance(int distance) {
        mDistance = distance;
    }

    /**
     * 返回Poi的标题
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 获取Poi的地址信息
     */
    public String getSnippet() {
        return mSnippet;
    }

    /**
     * 返回Poi区域中心点的经纬度
     */
    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    /**
     * 获取城市代码
     */
    public String getCityCode() {
        return mCityCode;
    }

    /**
     * 设置城市代码。
     */
    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    /**
     * 返回入口经纬度
     */
    public LatLonPoint getEnter() {
        return mEnterPoint;
    }

    /**
     * 设置入口经纬度。
     */
    public void setEnter(LatLonPoint Enter) {
        mEnterPoint = Enter;
    }

    /**
     * 返回出口经纬度
     */
    public LatLonPoint getExit() {
        return mExitPoint;
    }

    /**
     * 设置出口经纬度。
     */
    public void setExit(LatLonPoint exit) {
        mExitPoint = exit;
    }

    /**
     * 返回Poi的网址信息
     */
    public String getWebsite() {
        return mWebsite;
    }

    /**
     * 设置Poi的网址信息。
     */
    public void setWebsite(String website) {
        mWebsite = website;
    }

    /**
     *  获取 Poi 邮编
     */
    public String getPostcode() {
        return mPostcode;
    }

    /**
     * 设置Poi邮编
     */
    public void setPostcode(String postcode) {
        mPostcode = postcode;
    }
    /**
     * 返回Poi的邮箱信息
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * 设置Poi的邮箱信息。
     */
    public void setEmail(String email) {
        mEmail = email;
    }


    /**
     * 返回Poi方向
     */
    public String getDirection() {
        return mDirection;
    }

    /**
     * 设置Poi方向。
     */
    public void setDirection(String direction) {
        mDirection = direction;
    }

    /**
     * 设置Poi是否含有室内地图。
     */
    public void setIndoorMap(boolean indoor) {
        // setIndoorMap and isIndoorMap share mHasIndoorMap, which the parcel carries as a
        // one-element boolean array.
        mHasIndoorMap = indoor;
    }

    /**
     * 判断Poi是否含有室内地图
     */
    public boolean isIndoorMap() {
        return mHasIndoorMap;
    }

    /**
     * 设置Poi的省份编码。
     */
    public void setProvinceCode(String providerCode) {
        mProvinceCode = providerCode;
    }

    /**
     * 返回Poi的省份编码
     */
    public String getProvinceCode() {
        return mProvinceCode;
    }

    /**
     * 设置Poi的停车场类型
     */
    public void setParkingType(String parkingType) {
        mParkingType = parkingType;
    }

    /**
     * 返回Poi的停车场类型
     */
    public String getParkingType() {
        return mParkingType;
    }


    /**
     * 设置Poi的子POI列表。
     */
    public void setSubPois(List<SubPoiItem> subpois) {
        // Stores the caller's list object itself, so later changes to it show through getSubPois;
        // null replaces the default empty list and is written to the parcel as null.
        mSubPois = subpois;
    }

    /**
     * 返回Poi的子POI列表
     */
    public List<SubPoiItem> getSubPois() {
        // Returns the live internal list, so adding to it changes this item.
        return mSubPois;
    }

    /**
     * 返回Poi相关的室内地图信息类
     */
    public IndoorData getIndoorData() {
        return mIndoorDate;
    }

    /**
     * 设置Poi相关的室内地图信息类
     */
    public void setIndoorDate(IndoorData data) {
        // Named setIndoorDate, yet it sets the same mIndoorDate field that getIndoorData returns.
        mIndoorDate = data;
    }

    /**
     * 返回相关图片的链接集合
     */
    public List<Photo> getPhotos() {
        return mPhotos;
    }

    /**
     * 设置相关图片的链接集合。
     */
    public void setPhotos(List<Photo> photos) {
        // Keeps the caller's list object; a null list is written with writeTypedList as null and
        // read back as null rather than empty.
        mPhotos = photos;
    }

    /**
     * 获取poi拓展类。
     */
    public PoiItemExtension getPoiExtension() {
        return mPoiExtension;
    }

    /**
     * 设置poi拓展类。
     */
    public void setPoiExtension(PoiItemExtension poiExtension) {
        // Null is allowed; writeParcelable writes a null marker and readParcelable returns null.
        mPoiExtension = poiExtension;
    }

    /**
     * 获取POI类型code
     */
    public String getTypeCode() {
        return mTypeCode;
    }

    /**
     * 设置POI类型code。
     */
    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    /**
     * 获取POI  店铺id
     */
    public String getShopID() {
        return mShopID;
    }

    /**
     * 设置POI  店铺id
     */
    public void setShopID(String shopID) {
        mShopID = shopID;
    }


    /**
     * Rebuilds an item from writeToParcel output by reading the same 29 values in the same order;
     * a read added, removed or moved without the matching write misaligns every later field.
     * Point, title and snippet are final and can only be assigned in a constructor, so they must
     * be read here.
     */
    protected PoiItem(Parcel in) {
        mPguid = in.readString();
        mAdCode = in.readString();
        mTel = in.readString();
        mTypeDes = in.readString();
        mDistance = in.readInt();
        // readValue pairs with writeValue, which stores a type tag ahead of each point; the class
        // loader lets the LatLonPoint class be found, and a written null comes back null.
        mPoint = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
        mTitle = in.readString();
        mSnippet = in.readString();
        mCityCode = in.readString();
        mEnterPoint = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
        mExitPoint = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
        mWebsite = in.readString();
        mPostcode = in.readString();
        mEmail = in.readString();
        // The flag travels as a boolean array; this array must have length 1 to match the one
        // written, or readBooleanArray fails.
        boolean[] b = new boolean[1];
        in.readBooleanArray(b);
        mHasIndoorMap = b[0];
        mDirection = in.readString();
        mProvinceName = in.readString();
        mCityName = in.readString();
        mAdName = in.readString();
        mProvinceCode = in.readString();
        mArea = in.readString();
        mParkingType = in.readString();
        // Pairs with writeList: each element was stored via writeValue with its class name and is
        // rebuilt with this loader, yielding a new list.
        mSubPois = in.readArrayList(SubPoiItem.class.getClassLoader());
        mIndoorDate = (IndoorData) in.readValue(IndoorData.class.getClassLoader());
        // Pairs with writeTypedList, which stores photos without class names, so Photo.CREATOR
        // must be passed to rebuild them.
        mPhotos = in.createTypedArrayList(Photo.CREATOR);
        // Pairs with writeParcelable, which writes the class name first; readParcelable uses it to
        // find PoiItemExtension.CREATOR.
        this.mPoiExtension = (PoiItemExtension) in.readParcelable(PoiItemExtension.class.getClassLoader());
        mTypeCode = in.readString();
        mShopID = in.readString();
        parentid = in.readString();
    }


    /**
     * Public static CREATOR that Android uses to rebuild PoiItem values and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PoiItem> CREATOR = new Parcelable.Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            return new PoiItem(source);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 29 values in the order the Parcel constructor reads them; flags are passed on
     * only to the nested extension.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPguid);
        dest.writeString(mAdCode);
        dest.writeString(mTel);
        dest.writeString(mTypeDes);
        dest.writeInt(mDistance);
        dest.writeValue(mPoint);
        dest.writeString(mTitle);
        dest.writeString(mSnippet);
        dest.writeString(mCityCode);
        dest.writeValue(mEnterPoint);
        dest.writeValue(mExitPoint);
        dest.writeString(mWebsite);
        dest.writeString(mPostcode);
        dest.writeString(mEmail);
        dest.writeBooleanArray(new boolean[]{mHasIndoorMap});
        dest.writeString(mDirection);
        dest.writeString(mProvinceName);
        dest.writeString(mCityName);
        dest.writeString(mAdName);
        dest.writeString(mProvinceCode);
        dest.writeString(mArea);
        dest.writeString(mParkingType);
        // writeList writes the size and then each SubPoiItem through writeValue, so each element
        // carries its class name.
        dest.writeList(mSubPois);
        dest.writeValue(mIndoorDate);
        dest.writeTypedList(mPhotos);
        dest.writeParcelable(this.mPoiExtension, flags);
        dest.writeString(mTypeCode);
        dest.writeString(mShopID);
        dest.writeString(parentid);
    }

    /**
     * Two items are equal when they are the same class and have the same ID, with two null IDs
     * counting as equal; title, point and every other field are ignored, and the getClass check
     * keeps a subclass from equaling a PoiItem.
     */
    @Override

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PoiItem other = (PoiItem) obj;
        if (mPguid == null) {
            if (other.mPguid != null)
                return false;
        } else if (!mPguid.equals(other.mPguid))
            return false;
        return true;
    }

    /**
     * Hashes only the ID to stay consistent with equals: a null ID gives 31 * 1 + 0 = 31, any
     * other ID gives 31 + its string hash, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mPguid == null) ? 0 : mPguid.hashCode());
        return result;
    }

    /**
     * Returns the title alone, which is null if the item was built with a null title.
     */
    @Override

    public String toString() {
        return mTitle;
    }

}
