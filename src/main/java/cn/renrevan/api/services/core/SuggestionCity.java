/*
 * Holds one city suggested by a search and lets it travel between Android components as a
 * Parcelable. The Parcel constructor reads the four fields in the order writeToParcel writes them.
 * The platform calls CREATOR to rebuild one instance or an array of them.
 */
package cn.renrevan.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果中建议的城市。
 */
public class SuggestionCity implements Parcelable {
    private String cityName;
    private String cityCode;
    private String adCode;
    private int suggestionNum;

    public SuggestionCity(String cityName, String cityCode, String adCode, int suggestionNum) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.suggestionNum = suggestionNum;
    }

    /**
     * The order must match writeToParcel: three strings, then the int. If either side is
     * reordered, values land in the wrong fields; for example, cityCode would be read back as
     * cityName.
     */
    protected SuggestionCity(Parcel in) {
        cityName = in.readString();
        cityCode = in.readString();
        adCode = in.readString();
        suggestionNum = in.readInt();
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getSuggestionNum() {
        return suggestionNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(adCode);
        dest.writeInt(suggestionNum);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcel only finds this factory if it is public, static, final and named CREATOR.
     */
    public static final Creator<SuggestionCity> CREATOR = new Creator<SuggestionCity>() {
        @Override
        public SuggestionCity createFromParcel(Parcel source) {
            return new SuggestionCity(source);
        }

        @Override
        public SuggestionCity[] newArray(int size) {
            return new SuggestionCity[size];
        }
    };
}
