/*
 * Describes one city's offline map package: its codes, names, size, download counter, base URL,
 * status, pause flag, version, bounds, file name and checksum. Most values are set through setters
 * after the two-argument constructor, which starts the download counter at zero and status at 0.
 * getCompletedPercent turns the two byte counters into a percentage. The class is passed between
 * Android components as a Parcelable, so writeToParcel and the Parcel constructor must keep the
 * same field order, and nullable fields carry a presence byte.
 */
package cn.renrevan.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市离线地图的实体
 */

public class OfflineMapCity implements Parcelable {
    //国家编码。 adCode码， “0”：全国到更下级别的区划边界
    private Integer adCode;
    //省级编码
    private Integer proCode;
    private String proCityName;
    //存放显示出来的悬停标题
    private String cityName;
    private String pinyin;
    private String jianpin;

    /**
     * 文件大小
     */
    private Long mapSize;

    /**
     * 已下载的大小
     */
    private Long downloadedSize;

    /**
     * 下载基础地址
     */
    private String baseUrl;


    /**
     * 离线地图的状态
     */
    public int status;
    /**
     * 是否暂停下载
     */
    private boolean isPause;
    /**
     * 地图版本
     */
    private String mapVersion;
    /**
     * 城市范围
     */
    private String bbox;
    /**
     * 文件名字
     */
    private String fileName;
    /**
     * Checksum string; nothing in this class computes or checks it, it is only stored and
     * parceled.
     */
    private String md5;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMapVersion() {
        return mapVersion;
    }

    public void setMapVersion(String mapVersion) {
        this.mapVersion = mapVersion;
    }

    public Integer getProCode() {
        return proCode;
    }

    public void setProCode(Integer proCode) {
        this.proCode = proCode;
    }

    public String getProCityName() {
        return proCityName;
    }

    public void setProCityName(String proCityName) {
        this.proCityName = proCityName;
    }

    public Integer getAdCode() {
        return adCode;
    }

    public void setAdCode(Integer adCode) {
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getJianpin() {
        return jianpin;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public Long getMapSize() {
        return mapSize;
    }

    public void setMapSize(Long mapSize) {
        this.mapSize = mapSize;
    }

    public Long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(Long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public String getBbox() {
        return bbox;
    }

    public void setBbox(String bbox) {
        this.bbox = bbox;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Returns downloaded bytes as a percentage of mapSize; both Long fields are unboxed here, so
     * both must be non-null. For example, downloadedSize 512 and mapSize 2048 give 512 * 100.0 /
     * 2048 = 25.0.
     */
    public double getCompletedPercent() {
        // A zero or negative size returns 0 instead of being divided by.
        if (mapSize > 0) {
            return downloadedSize * 100.0 / mapSize;
        }
        return 0;
    }

    /**
     * @param adCode   国家编码
     * @param cityName 城市名
     */
    public OfflineMapCity(Integer adCode, String cityName) {
        this.adCode = adCode;
        this.cityName = cityName;
        // Starts the counter at zero so a new city reports no progress; mapSize stays null until
        // its setter runs.
        this.downloadedSize = 0L;
        this.status = 0;
    }

    /**
     * Rebuilds a city from a parcel, reading fields in exactly the order writeToParcel wrote them;
     * reordering either side shifts every later read. A leading byte of 0 means the field was null
     * and nothing more is read for it.
     */
    protected OfflineMapCity(Parcel in) {
        if (in.readByte() == 0) {
            adCode = null;
        } else {
            adCode = in.readInt();
        }
        if (in.readByte() == 0) {
            proCode = null;
        } else {
            proCode = in.readInt();
        }
        // These strings are read with no presence byte, matching writeString on the write side,
        // which carries null by itself.
        proCityName = in.readString();
        cityName = in.readString();
        pinyin = in.readString();
        jianpin = in.readString();
        if (in.readByte() == 0) {
            mapSize = null;
        } else {
            mapSize = in.readLong();
        }
        if (in.readByte() == 0) {
            downloadedSize = null;
        } else {
            downloadedSize = in.readLong();
        }
        baseUrl = in.readString();
        // status is a primitive int and always present; isPause comes back from a single byte,
        // nonzero meaning true.
        status = in.readInt();
        isPause = in.readByte() != 0;
        if (in.readByte() == 0) {
            mapVersion = null;
        } else {
            mapVersion = in.readString();
        }
        if (in.readByte() == 0) {
            bbox = null;
        } else {
            bbox = in.readString();
        }
        if (in.readByte() == 0) {
            fileName = null;
        } else {
            fileName = in.readString();
        }
        if (in.readByte() == 0) {
            md5 = null;
        } else {
            md5 = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable boxed number gets a presence byte, 1 followed by the value or 0 alone,
        // since writeInt and writeLong cannot carry null.
        if (null == adCode) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adCode);
        }
        if (null == proCode) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(proCode);
        }
        dest.writeString(proCityName);
        dest.writeString(cityName);
        dest.writeString(pinyin);
        dest.writeString(jianpin);
        if (null == mapSize) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mapSize);
        }
        if (null == downloadedSize) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(downloadedSize);
        }
        dest.writeString(baseUrl);
        dest.writeInt(status);
        dest.writeByte((byte) (isPause ? 1 : 0));
        // The last four strings also get presence bytes even though writeString handles null; the
        // constructor reads these bytes, so both sides must change together.
        if (null == mapVersion) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(mapVersion);
        }
        if (null == bbox) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(bbox);
        }
        if (null == fileName) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(fileName);
        }
        if (null == md5) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(md5);
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to unmarshal cities and to allocate typed arrays of them.
     */
    public static final Creator<OfflineMapCity> CREATOR = new Creator<OfflineMapCity>() {
        @Override
        public OfflineMapCity createFromParcel(Parcel in) {
            return new OfflineMapCity(in);
        }

        @Override
        public OfflineMapCity[] newArray(int size) {
            return new OfflineMapCity[size];
        }
    };
}
