/*
 * Holds a city's name, city code and ad code as plain strings so they can travel between Android
 * components inside a Parcel. writeToParcel and the Parcel constructor form a pair that writes and
 * reads the three strings in one fixed order. CREATOR is the entry point Android uses to rebuild
 * the object on the receiving side.
 */
package cn.renrevan.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 途经城市的名称和编码。
 */
public class SearchCity implements Parcelable {
    private String searchCityName;
    private String searchCitycode;
    private String searchCityAdCode;

    public SearchCity() {
    }

    /**
     * Reads name, city code and ad code in exactly the order writeToParcel writes them. A new
     * field must go at the same position in both methods, or every later field is read from the
     * wrong slot.
     */
    protected SearchCity(Parcel in) {
        searchCityName = in.readString();
        searchCitycode = in.readString();
        searchCityAdCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchCityName);
        dest.writeString(searchCitycode);
        dest.writeString(searchCityAdCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this object: createFromParcel delegates to the protected constructor,
     * and newArray supplies typed arrays when an array of these is unparcelled.
     */
    public static final Creator<SearchCity> CREATOR = new Creator<SearchCity>() {
        @Override
        public SearchCity createFromParcel(Parcel source) {
            return new SearchCity(source);
        }

        @Override
        public SearchCity[] newArray(int size) {
            return new SearchCity[size];
        }
    };

    public String getSearchCityName() {
        return searchCityName;
    }

    public void setSearchCityName(String searchCityName) {
        this.searchCityName = searchCityName;
    }

    public String getSearchCitycode() {
        return searchCitycode;
    }

    public void setSearchCitycode(String searchCitycode) {
        this.searchCitycode = searchCitycode;
    }

    public String getSearchCityAdCode() {
        return searchCityAdCode;
    }

    public void setSearchCityAdCode(String searchCityAdCode) {
        this.searchCityAdCode = searchCityAdCode;
    }
}
