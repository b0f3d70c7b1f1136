package com.renrevan.api.offline.search.offline;

/**
 * Holds country and region codes as int constants. NULL (0) means no valid country, and other
 * countries use codes up to MAX.
 */
public class OfflineCountryRegionCode {
	/**
	 * China 中国
	 */
	public static final int CHN = 156;

	/**
	 * Hong Kong 香港
	 */
	public static final int HKG = 344;

	/**
	 * Taiwan 台湾
	 */
	public static final int TWN = 158;

	/**
	 * Macao 澳门
	 */
	public static final int MAC = 446;

	/**
	 * 无效国家
	 */
	public static final int NULL = 0;

	/**
	 * 最大的国家序号
	 */
	public static final int MAX = 1000;

	private OfflineCountryRegionCode() {

	}
}
