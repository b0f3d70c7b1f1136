/*
 * Sends geocode and reverse-geocode requests over HTTP and turns the JSON replies into
 * GeocodeResult and RegeocodeResult objects for one listener. Each public query method builds a
 * GET request from a path constant and query parameters, then runs it asynchronously. The callback
 * reads the listener field when the reply arrives, so the listener must be set before then to
 * receive anything. A reply first goes through getErrorCode to read infocode, then through the
 * matching parser, and the listener gets both the parsed result and that code. Network failures
 * and exceptions that escape parsing are reported as a null result with code 10001.
 */
package cn.renrevan.api.services.geocoder;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.services.Constant;
import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.http.FastHttpClient;
import cn.renrevan.commons.http.GetBuilder;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.logger.LogManager;
import cn.renrevan.commons.utils.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地理编码搜索接口类。可设置地理编码查询的监听，根据地址获取的经纬度，根据经纬度获取地址的描述等。
 *
 */

public class GeocodeSearch {
	private final String TAG = GeocodeSearch.class.getSimpleName();
	private Context mContext;
	/**
	 * Both query methods share this field and read it inside their async callbacks. Replacing it
	 * while a request is pending changes who is notified, and null means replies are dropped
	 * without a callback.
	 */
	private OnGeocodeSearchListener onGeocodeSearchListener;
	/**
	 * When non-null, each request also gets an access_token parameter that the auth manager
	 * fetches for this id.
	 */
	private String appId;

	public GeocodeSearch(Context context) {
		mContext = context;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener onGeocodeSearchListener) {
		this.onGeocodeSearchListener = onGeocodeSearchListener;
	}

	/**
	 * 地理编码和逆地理编码查询结果的回调接口
	 */
	public interface OnGeocodeSearchListener {
		/**
		 * 返回地理编码结果。
		 * 
		 * @param result
		 *            返回的地理编码结果。
		 * @param rCode
		 *            返回结果成功或者失败的响应码。rCode为10000为成功
		 */
		void onGeocodeSearched(GeocodeResult result, int rCode);

		/**
		 * 返回逆地理编码结果。
		 * 
		 * @param result
		 *            返回的逆地理编码结果。
		 * @param rCode
		 *            返回结果成功或者失败的响应码。rCode为10000为成功
		 */
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

	}

	/**
	 * 通过经纬度来获取地址描述。
	 * 
	 * @param regeocodeQuery
	 *            RegeocodeQuery {@link RegeocodeQuery}
	 *            第一个参数表示一个Latlng，第二参数表示范围多少米。
	 */
	public void getFromLocationAsyn(RegeocodeQuery regeocodeQuery) {
		// Delegates with a timeout of 20, which is passed unchanged to FastHttpClient.get.
		getFromLocationAsyn(20, regeocodeQuery);
	}

	/**
	 * 通过经纬度来获取地址描述。
	 * 
	 * @param timeout
	 *            超时时间
	 * @param regeocodeQuery
	 *            RegeocodeQuery {@link RegeocodeQuery}
	 *            第一个参数表示一个Latlng，第二参数表示范围多少米。
	 */
	public void getFromLocationAsyn(long timeout, final RegeocodeQuery regeocodeQuery) {
		Log.d(TAG, "getFromLocationAsyn()");
		// A null query, or a query with no point, returns without sending anything and without any
		// callback.
		if (regeocodeQuery != null) {
			LatLonPoint point = regeocodeQuery.getPoint();
			if (point != null) {
				// The service takes longitude first: a point with latitude 39.9 and longitude
				// 116.3 is sent as "116.3,39.9".
				String location = point.getLongitude() + "," + point.getLatitude();
				// Radius is sent as the float's string form, so the default 1000 becomes "1000.0".
				// The output, batch and roadlevel values are fixed.
				GetBuilder getBuilder = FastHttpClient
						.get(timeout).url(Constants.getApiBaseUrl())
						.addParams("access_token", RenreVanAuthManager.getInstance(mContext).getAccessToken())
						.addPath(Constant.GEOCODE_REGEO_PATH).addParams("location", location).addParams("output",
								"JSON").addParams("poitype", regeocodeQuery.getPoiType())
								.addParams("radius", regeocodeQuery.getRadius() + "")
										.addParams("extensions", regeocodeQuery.getExtensions())
												.addParams("batch", "false").addParams("roadlevel", "0");
				// With an appId set, an access_token fetched for that id is added as well.
				if (appId != null) {
					getBuilder
							.addParams("access_token",
									RenreVanAuthManager.getInstance(mContext).getAccessToken(appId));
				}

				RequestCall requestCall = getBuilder.build();

				requestCall.executeAsync(new RequestCall.HttpCallback() {

					@Override
					public void onFailure(Call call, java.io.IOException e) {
						Log.d(TAG, "onFailure() ");
						// 网络请求失败
						LogManager.writeProgramLog(10001, e.getMessage(),
								"GeocodeSearch", "getFromLocationAsyn");
						// A network failure is always logged, but it reaches the listener as a
						// null result with code 10001 only when a listener is present.
						if (onGeocodeSearchListener != null) {
							onGeocodeSearchListener.onRegeocodeSearched(null,
									10001);
						}
					}

					@Override
					public void onResponse(Call call, Response response, String result) throws IOException {
						Log.d(TAG, "onResponse()  ");
						if (onGeocodeSearchListener != null) {
							try {
								// The code comes from infocode and defaults to 10000 when it is
								// missing or can't be parsed, so a body with no infocode counts as
								// success.
								int errorCode = getErrorCode(result);
								// errorCode为错误码，不等于10000表示失败
								if (errorCode != 10000) {
									LogManager.writeProgramLog(errorCode, errorCode + "", "GeocodeSearch",
											"getFromLocationAsyn");
								}

								// Parsing still runs for codes other than 10000, so the listener
								// can get a partial or null result together with the failure code.
								RegeocodeResult regeocodeResult = getRegeocodeResult(regeocodeQuery, result);

								onGeocodeSearchListener.onRegeocodeSearched(regeocodeResult, errorCode);
							} catch (Exception e) {
								LogManager.writeProgramLog(10002, e.getMessage(),
										"GeocodeSearch", "getFromLocationAsyn");
								e.printStackTrace();
								if (onGeocodeSearchListener != null) {
									onGeocodeSearchListener.onRegeocodeSearched(null,
											10001);
								}
							}
						}
					}
				});
			}
		}
	}

	/**
	 * 通过地址描述来获取经纬度。
	 * 
	 * @param geocodeQuery
	 *            GeocodeQuery {@link GeocodeQuery}, 地理编码的查询对象
	 */
	public void getFromLocationNameAsyn(GeocodeQuery geocodeQuery) {
		Log.d(TAG, "getFromLocationNameAsyn()");
		// Unlike the reverse query, the builder comes from SGFastHttpClient.get(mContext) and no
		// timeout or base URL is set here. geocodeQuery must be non-null, since its getters are
		// called at once.
		GetBuilder getBuilder = SGFastHttpClient.get(mContext).addPath(Constant.GEOCODE_GEO_PATH)
				.addParams("address", geocodeQuery.getLocationName()).addParams("city", geocodeQuery.getCity())
				.addParams("output", "JSON");
		if (appId != null) {
			getBuilder.addParams("access_token",
					RenreVanAuthManager.getInstance(mContext).getAccessToken(appId));
		}
		RequestCall requestCall = getBuilder.build();
		requestCall.executeAsync(new RequestCall.HttpCallback() {
			@Override
			public void onFailure(Call call, java.io.IOException e) {
				Log.d(TAG, "onFailure()");
				// 网络请求失败
				LogManager.writeProgramLog(10001, e.getMessage(), "GeocodeSearch",
						"getFromLocationNameAsyn");
				if (onGeocodeSearchListener != null) {
					onGeocodeSearchListener.onGeocodeSearched(null, 10001);
				}
			}

			@Override
			public void onResponse(Call call, Response response, String result) throws IOException {
				Log.d(TAG, "onResponse()");
				if (onGeocodeSearchListener != null)
					try {
						// Follows the same flow as the reverse query: codes other than 10000 are
						// logged, and the body is still parsed and passed on with that code.
						int errorCode = getErrorCode(result);
						// errorCode为错误码，不等于10000表示失败
						if (errorCode != 10000) {
							LogManager.writeProgramLog(errorCode, errorCode + "", "GeocodeSearch",
									"getFromLocationNameAsyn");
						}

						GeocodeResult geocodeResult = getGeocodeResult(geocodeQuery, result);

						onGeocodeSearchListener.onGeocodeSearched(geocodeResult, errorCode);
					} catch (Exception e) {
						LogManager.writeProgramLog(10002, e.getMessage(),
								"GeocodeSearch", "getFromLocationNameAsyn");
						e.printStackTrace();
						if (onGeocodeSearchListener != null) {
							onGeocodeSearchListener.onGeocodeSearched(null, 10001);
						}
					}
			}
		});
	}

	/**
	 * Builds a RegeocodeResult from the reply's regeocode object. It returns null for an empty
	 * body, a reply without regeocode, or any JSONException, including an entry in roads,
	 * roadinters or pois that is not an object. Exceptions from number parsing or location
	 * splitting propagate to the caller's catch.
	 */
	private RegeocodeResult getRegeocodeResult(RegeocodeQuery regeocodeQuery, String result) {
		RegeocodeResult regeocodeResult = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject object = new JSONObject(result);
				JSONObject regeocode = object.optJSONObject("regeocode");
				if (regeocode != null) {
					RegeocodeAddress regeocodeAddress = new RegeocodeAddress();
					String formattedAddress = regeocode.optString("formatted_address");
					regeocodeAddress.setFormatAddress(formattedAddress);

					JSONObject addressComponent = regeocode.optJSONObject("addressComponent");
					if (addressComponent != null) {
						// optString renders an empty JSON object as "{}", so each text field goes
						// through sepcialStrHandle to turn that into an empty string.
						String provinceStr = sepcialStrHandle(addressComponent.optString("province"));
						String cityStr = sepcialStrHandle(addressComponent.optString("city"));
						String countryStr = sepcialStrHandle(addressComponent.optString("country"));
						String district = sepcialStrHandle(addressComponent.optString("district"));
						String adCode = sepcialStrHandle(addressComponent.optString("adcode"));
						String township = sepcialStrHandle(addressComponent.optString("township"));
						String towncode = sepcialStrHandle(addressComponent.optString("towncode"));

						// The street number is set only when streetNumber is a JSON object;
						// otherwise it stays unset on the address.
						JSONObject streetNumberInfo = addressComponent.optJSONObject("streetNumber");
						if (streetNumberInfo != null) {
							String street = streetNumberInfo.optString("street");
							String number = streetNumberInfo.optString("number");
							street = sepcialStrHandle(street);
							number = sepcialStrHandle(number);
							StreetNumber streetNumber = new StreetNumber();
							streetNumber.setStreet(street);
							streetNumber.setNumber(number);
							regeocodeAddress.setStreetNumber(streetNumber);
						}

						regeocodeAddress.setProvince(provinceStr);
						regeocodeAddress.setCity(cityStr);
						regeocodeAddress.setDistrict(district);
						regeocodeAddress.setCountry(countryStr);
						regeocodeAddress.setAdCode(adCode);
						regeocodeAddress.setTownship(township);
						regeocodeAddress.setTowncode(towncode);
					}

					{
						// The road, crossroad and POI lists are each set only when their array is
						// present and non-empty, so a caller finds them unset rather than empty.
						JSONArray roadsJsonArray = regeocode.optJSONArray("roads");
						if (roadsJsonArray != null && roadsJsonArray.length() > 0) {
							List<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
							for (int i = 0; i < roadsJsonArray.length(); i++) {
								JSONObject jsonObject = roadsJsonArray.getJSONObject(i);
								if (jsonObject != null) {
									String idStr = jsonObject.optString("id");
									String distanceStr = jsonObject.optString("distance");
									String nameStr = jsonObject.optString("name");
									String locationStr = jsonObject.optString("location");
									RegeocodeRoad road = new RegeocodeRoad();
									road.setId(idStr);
									// An empty distance leaves the road's distance at its default;
									// a non-numeric one throws out of this method.
									if (!TextUtils.isEmpty(distanceStr))
										road.setDistance(Float.parseFloat(distanceStr));
									road.setName(nameStr);
									// location is "lng,lat", so index 1 is latitude and index 0 is
									// longitude: "116.3,39.9" gives latitude 39.9 and longitude
									// 116.3.
									String[] location = locationStr.split(",");
									LatLonPoint latLng = new LatLonPoint(Double.valueOf(location[1]),
											Double.valueOf(location[0]));
									road.setLatLngPoint(latLng);

									roads.add(road);
								}
							}
							regeocodeAddress.setRoads(roads);
						}
					}

					{
						JSONArray roadinters = regeocode.optJSONArray("roadinters");
						if (roadinters != null && roadinters.length() > 0) {
							List<Crossroad> crossroads = new ArrayList<Crossroad>();
							for (int i = 0; i < roadinters.length(); i++) {
								JSONObject jsonObject = roadinters.getJSONObject(i);
								if (jsonObject != null) {
									String direction = sepcialStrHandle(jsonObject.optString("direction")); // 方向
									String distance = jsonObject.optString("distance"); // 距离
									String location = jsonObject.optString("location"); // 经纬度
									Crossroad crossroad = new Crossroad();
									crossroad.setDirection(direction);
									// Same rule as for roads: the distance is set only when the
									// string is non-empty.
									if (!TextUtils.isEmpty(distance)) {
										crossroad.setDistance(Float.parseFloat(distance));
									}
									String[] split = location.split(",");
									LatLonPoint latLng = new LatLonPoint(Double.valueOf(split[1]),
											Double.valueOf(split[0]));
									crossroad.setCenterPoint(latLng);

									crossroads.add(crossroad);
								}
							}
							regeocodeAddress.setCrossroads(crossroads);
						}
					}
					{
						JSONArray poisArray = regeocode.optJSONArray("pois");
						if (poisArray != null && poisArray.length() > 0) {
							List<PoiItem> poiItems = new ArrayList<PoiItem>();
							for (int i = 0; i < poisArray.length(); i++) {

								// pois数组中的数据
								JSONObject jsonObject = poisArray.getJSONObject(i);
								if (jsonObject != null) {
									String id = jsonObject.optString("id"); // id
									String name = sepcialStrHandle(jsonObject.optString("name")); // 名称
									String type = sepcialStrHandle(jsonObject.optString("type")); // 类型
									String distance = jsonObject.optString("distance"); // 距离
									String paddress = sepcialStrHandle(jsonObject.optString("address")); // 地址
									String location = jsonObject.optString("location"); // 经纬度
									String tel = jsonObject.optString("tel"); // 电话
									String businessarea = jsonObject.optString("businessarea"); // 商圈
									String direction = jsonObject.optString("direction"); // 方向

									String[] split = location.split(",");
									LatLonPoint latLng = new LatLonPoint(Double.valueOf(split[1]),
											Double.valueOf(split[0]));

									PoiItem poiItem;
									poiItem = new PoiItem(id, latLng, name, paddress);
									poiItem.setAdName(name);
									poiItem.setTel(tel);
									poiItem.setBusinessArea(businessarea);
									poiItem.setDirection(direction);
									// The distance is truncated toward zero, so "85.7" becomes 85.
									if (!TextUtils.isEmpty(distance))
										poiItem.setDistance((int) Double.parseDouble(distance));

									poiItem.setTypeDes(type);

									poiItems.add(poiItem);
								}
							}
							regeocodeAddress.setPois(poiItems);
						}
					}

					// The result is built whenever regeocode exists, even if every nested section
					// was missing.
					regeocodeResult = new RegeocodeResult(regeocodeQuery, regeocodeAddress);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return regeocodeResult;
	}

	/**
	 * 处理geocode返回的数据
	 */
	private GeocodeResult getGeocodeResult(GeocodeQuery query, String result) {
		// Returns null for an empty body, a JSONException, or a missing or empty geocodes array.
		// Otherwise it returns one GeocodeAddress per object entry, in array order.
		GeocodeResult geocodeResult = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject object = new JSONObject(result);
				if (object != null) {
					JSONArray geocodes = object.optJSONArray("geocodes");
					if (geocodes != null && geocodes.length() > 0) {
						List<GeocodeAddress> geocodeAddress = new ArrayList<GeocodeAddress>();
						for (int i = 0; i < geocodes.length(); i++) {
							JSONObject jsonObject = geocodes.getJSONObject(i);
							if (jsonObject != null) {
								GeocodeAddress address = new GeocodeAddress();

								String formatAddress = jsonObject.optString("formatted_address"); // 格式化地址
								String country = sepcialStrHandle(jsonObject.optString("country")); // 国家
								String province = sepcialStrHandle(jsonObject.optString("province")); // 省/直辖市
								String city = sepcialStrHandle(jsonObject.optString("city")); // 地市
								String district = sepcialStrHandle(jsonObject.optString("district")); // 区
								String street = sepcialStrHandle(jsonObject.optString("street")); // 街道
								String number = sepcialStrHandle(jsonObject.optString("number")); // 门牌号
								String adcode = sepcialStrHandle(jsonObject.optString("adcode")); // 地区编码
								String level = sepcialStrHandle(jsonObject.optString("level")); // 信息的精确度
								// location also goes through sepcialStrHandle, so "{}" becomes
								// empty and getLatLonPoint then returns null instead of failing.
								String location = sepcialStrHandle(jsonObject.optString("location")); // 经纬度

								LatLonPoint point = getLatLonPoint(location);

								address.setFormatAddress(formatAddress);
								address.setCountry(country);
								address.setProvince(province);
								address.setCity(city);
								address.setDistrict(district);
								address.setStreet(street);
								address.setNumber(number);
								address.setAdcode(adcode);
								address.setLevel(level);
								address.setLatLonPoint(point);

								// 添加到集合中
								geocodeAddress.add(address);
							}
						}
						geocodeResult = new GeocodeResult(query, geocodeAddress);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return geocodeResult;

	}

	/**
	 * Parses "lng,lat" into a point. It returns null for an empty string or one without a comma,
	 * so "116.3" gives null, and a non-numeric part throws NumberFormatException.
	 */
	private LatLonPoint getLatLonPoint(String location) {
		LatLonPoint point = null;
		if (!android.text.TextUtils.isEmpty(location)) {
			String[] split = location.split(",");
			if (split != null && split.length > 1) {
				// 将获得的经纬度分解出来组成LatLonPoint
				double lat = Double.parseDouble(split[1]);
				double lng = Double.parseDouble(split[0]);
				point = new LatLonPoint(lat, lng);
			}
		}
		return point;
	}

	/**
	 * 解析返回数据中的infocode字段信息，如果没有或解析失败，那么默认返回正确码10000
	 */
	private int getErrorCode(String strJson) {
		// Starts at 10000, so an empty body or a failed read of infocode means success. optString
		// gives "" for a missing key, parseInt rejects it, and the catch absorbs the error.
		// Example: {"infocode":"10003"} returns 10003.
		int errorCode = 10000;
		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject object = new JSONObject(strJson);
				String status = object.optString("infocode");
				errorCode = Integer.parseInt(status);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return errorCode;
	}

	/**
	 * 一些特殊返回值的处理。（处理{}）
	 */
	private String sepcialStrHandle(String str) {
		// Only the exact string "{}" is replaced by ""; null and every other value pass through
		// unchanged.
		String result = str;
		if (result != null && result.equals("{}")) {
			result = "";
		}
		return result;
	}

}
