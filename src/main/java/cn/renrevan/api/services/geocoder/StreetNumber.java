/*
 * Holds a street name and a house number and lets them travel through an Android Parcel, written
 * and read back in the same order.
 */
package cn.renrevan.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门址信息类。
 */
public final class StreetNumber implements Parcelable {
	private String street;
	private String number; 

	/**
	 * StreetNumber的构造函数。
	 */
	public StreetNumber() {
	}

	/**
	 * 获取街道名称。
	 * 
	 * @return String 街道名称
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * 设置街道名称。
	 * 
	 * @param street
	 *            街道名称
	 */
	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * 获取门址信息。
	 * 
	 * @return String 门址信息
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * 设置门址信息。
	 * 
	 * @param number
	 *            门址信息
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the private Parcel constructor: street first, then number.
		dest.writeString(street);
		dest.writeString(number);
	}

	/**
	 * Rebuilds instances through the private constructor, which reads the two strings back in
	 * write order.
	 */
	public static final Parcelable.Creator<StreetNumber> CREATOR = new Parcelable.Creator<StreetNumber>() {

		@Override
		public StreetNumber createFromParcel(Parcel source) {
			return new StreetNumber(source);
		}

		@Override
		public StreetNumber[] newArray(int size) {
			return null;
		}
	};

	private StreetNumber(Parcel in) {
		street = in.readString();
		number = in.readString();
	}
}
