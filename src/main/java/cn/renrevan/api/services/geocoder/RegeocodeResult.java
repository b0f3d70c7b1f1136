package cn.renrevan.api.services.geocoder;

/**
 * 逆地理编码查询结果类。
 */
public class RegeocodeResult {
	private RegeocodeQuery regeocodeQuery;
	private RegeocodeAddress regeocodeAddress;

	/**
	 * RegeocodeResult构造函数。
	 * 
	 * @param regeocodeQuery
	 *            逆地理编码的查询范围对象。请详见{@link RegeocodeQuery}。
	 * @param regeocodeAddress
	 *            逆地理编码的地址描述。请详见{@link RegeocodeAddress}。
	 * 
	 * @see RegeocodeQuery
	 * @see RegeocodeAddress
	 */
	public RegeocodeResult(RegeocodeQuery regeocodeQuery, RegeocodeAddress regeocodeAddress) {
		// The address is parsed from the reply and is never null when built by GeocodeSearch; the
		// query is the caller's own object, stored without a copy.
		this.regeocodeQuery = regeocodeQuery;
		this.regeocodeAddress = regeocodeAddress;
	}

	/**
	 * 获取逆地理编码查询条件。
	 * 
	 * @return RegeocodeQuery 逆地理编码的查询条件。请查看{@link RegeocodeQuery}。
	 */
	public RegeocodeQuery getRegeocodeQuery() {
		// Returns the same query instance that was passed to the search call.
		return regeocodeQuery;
	}

	/**
	 * 设置逆地理编码查询条件。
	 * 
	 * @param regeocodeQuery
	 *            逆地理编码的查询条件。请查看{@link RegeocodeQuery}。
	 */
	public void setRegeocodeQuery(RegeocodeQuery regeocodeQuery) {
		this.regeocodeQuery = regeocodeQuery;
	}

	/**
	 * 获取逆地理编码地址描述。
	 * 
	 * @return RegeocodeAddress 逆地理编码地址描述。请查看下面描述{@link RegeocodeAddress}。
	 */
	public RegeocodeAddress getRegeocodeAddress() {
		return regeocodeAddress;
	}

	/**
	 * 设置逆地理编码地址描述。
	 * 
	 * @param regeocodeAddress
	 *            逆地理编码地址描述。请查看下面描述{@link RegeocodeAddress}。
	 */
	public void setRegeocodeAddress(RegeocodeAddress regeocodeAddress) {
		this.regeocodeAddress = regeocodeAddress;
	}

}
