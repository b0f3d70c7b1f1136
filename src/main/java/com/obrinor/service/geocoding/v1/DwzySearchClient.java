/*
 * Prepares and runs a Retrofit GET search whose path is built from the mode and the query text,
 * sending country, proximity, types, autocomplete, bbox, start and limit as query parameters with
 * a User-Agent header. Callers fill the fields through setters or the helper methods, then call
 * build, which turns the collected country codes into the country parameter and rejects an empty
 * query. getCall and getBatchCall read every field once to create a cached single Call or batch
 * Call. The execute, enqueue, cancel and clone methods act on those cached Calls, and the mode
 * string decides which of the two Calls may be built.
 */
package com.obrinor.service.geocoding.v1;

import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.BoundingBox;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.BoundingBoxDeserializer;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;
import cn.renrevan.commons.utils.TextUtils;

import com.obrinor.service.AbstractService;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 地位置搜索 服务的 Java 客户端
 */
public class DwzySearchClient extends AbstractService<GeocodingResponse> {

    /**
     * 服务地址(test)
     */
    private static final String TEST_URL = "http://203.0.113.10:9999";

    /**
     * 服务 Adapter
     */
    @NonNull
    private String mode = "aegis.places";

    /**
     * 服务 URL
     */
    @NonNull
    private String baseUrl = Constants.SEARCH_BASE_API_URL;

    /**
     * Aegis SDK 使用者授权码
     */
    @Nullable
    private String accessToken;

    /**
     * 查询的位置信息
     */
    @NonNull
    private String query;

    /**
     * 国家编码
     */
    @Nullable
    private String country;

    /**
     * 查询参考点
     */
    @Nullable
    private String proximity;

    /**
     * 地理编码类型
     */
    @Nullable
    private String geocodingTypes = "dwzy";

    /**
     * 客户端应用名称（用于 User-Agent）
     */
    @Nullable
    private String clientAppName;

    /**
     * 是否：进行模糊查询
     */
    @Nullable
    private Boolean autocomplete;

    /**
     * 限定搜索范围
     */
    @Nullable
    private String bbox;

    /**
     * 搜索结果起始位
     */
    @Nullable
    private String start;

    /**
     * 单次搜索结果最大数量
     */
    @Nullable
    private String limit;

    /**
     * retrofit2 服务
     */
    private DwzySearchService service;

    /**
     * retrofit2 服务请求 call
     */
    private Call<GeocodingResponse> call;

    /**
     * retrofit2 服务请求 call(batch)
     */
    private Call<List<GeocodingResponse>> batchCall;

    /**
     * 国家编码 list
     */
    private List<String> countries = new ArrayList<>();

    /* ======= retrofit 相关方法 ======= */
    /**
     * 获取 retrofit 服务
     */
    private DwzySearchService getService() {
        // The service, with its base URL and JSON converters, is built once; later changes to
        // baseUrl do not reach it.
        if (service != null) {
            return service;
        }

        // Besides the geocoding adapter factory, Point, Geometry and BoundingBox values in the
        // response are parsed by their own deserializers registered here.
        Retrofit.Builder restAdapterBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(
                        GsonConverterFactory.create(new GsonBuilder()
                                .registerTypeAdapterFactory(GeocodingAdapterFactory.create())
                                .registerTypeAdapter(Point.class, new PointDeserializer())
                                .registerTypeAdapter(Geometry.class, new GeometryDeserializer())
                                .registerTypeAdapter(BoundingBox.class, new BoundingBoxDeserializer())
                                .create())
                );

        // A call factory from AbstractService is used when present; otherwise the OkHttpClient it
        // supplies is used.
        if (getCallFactory() != null) {
            restAdapterBuilder.callFactory(getCallFactory());
        } else {
            restAdapterBuilder.client(getOkHttpClient());
        }
        service = restAdapterBuilder.build().create(DwzySearchService.class);

        return service;
    }

    /**
     * 获取 retrofit service call
     */
    public Call<GeocodingResponse> getCall() {
        // Once created, the Call is returned unchanged, so setters and build run after this point
        // do not alter the request; build must run before the first getCall for the joined country
        // list to be sent.
        if (call != null) {
            return call;
        }

        // Any mode containing "aegis.places-permanent" is refused here with
        // IllegalArgumentException and must go through the list-returning batch methods.
        if (getMode().contains("aegis.places-permanent")) {
            throw new IllegalArgumentException("Use getBatchCall() for batch calls.");
        }

        // The query is sent as a URL path segment, which Retrofit percent-encodes, and each
        // optional field left null is dropped from the query string, as Retrofit does for null
        // @Query values.
        call = getService().getCall(
                getHeaderUserAgent(getClientAppName()),
                getMode(),
                getQuery(),
                getAccessToken(),
                getCountry(),
                getProximity(),
                getGeocodingTypes(),
                getAutocomplete(),
                getBbox(),
                getStart(),
                getLimit()
        );
        return call;
    }

    /**
     * 获取 retrofit service call(batch)
     */
    private Call<List<GeocodingResponse>> getBatchCall() {
        if (batchCall != null) {
            return batchCall;
        }

        // Only the exact mode "aegis.places" is refused; any other mode, such as
        // "aegis.places-permanent", builds a batch Call whose reply is parsed as a list. This
        // method is private and is reached only through the batch execute, enqueue, cancel and
        // clone methods.
        if (getMode().equals("aegis.places")) {
            throw new RuntimeException("Use getCall() for non-batch calls.");
        }

        batchCall = getService().getBatchCall(
                getHeaderUserAgent(getClientAppName()),
                getMode(),
                getQuery(),
                getAccessToken(),
                getCountry(),
                getProximity(),
                getGeocodingTypes(),
                getAutocomplete(),
                getBbox(),
                getStart(),
                getLimit()
        );
        return batchCall;
    }

    /* ======= 请求执行/调用方法 ======= */

    /**
     * 执行请求
     */
    @Override
    public Response<GeocodingResponse> executeCall() throws IOException {
        // Executing or enqueuing the cached Call a second time fails; use cloneCall to repeat the
        // request.
        Response<GeocodingResponse> response = getCall().execute();
        return response;
    }

    /**
     * 执行请求(batch)
     *
     * @return 地理编码响应 list
     */
    public Response<List<GeocodingResponse>> executeBatchCall() throws IOException {
        Response<List<GeocodingResponse>> response = getBatchCall().execute();
        return response;
    }

    /**
     * 入队请求
     *
     * @param callback 响应回调接口
     */
    @Override
    public void enqueueCall(Callback<GeocodingResponse> callback) {
        getCall().enqueue(callback);
    }

    /**
     * 入队请求
     *
     * @param callback 响应回调接口
     */
    public void enqueueBatchCall(Callback<List<GeocodingResponse>> callback) {
        getBatchCall().enqueue(callback);
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelCall() {
        // Goes through getCall, so if no Call exists yet, one is created from the current fields
        // and cancelled at once, and the mode guard in getCall applies here too.
        getCall().cancel();
    }

    /**
     * 取消 batch 请求
     */
    public void cancelBatchCall() {
        getBatchCall().cancel();
    }

    /**
     * 复制 call
     */
    @Override
    public Call<GeocodingResponse> cloneCall() {
        return getCall().clone();
    }

    /**
     * 复制 batch call
     */
    public Call<List<GeocodingResponse>> cloneBatchCall() {
        return getBatchCall().clone();
    }

    /* ======= getter/setter 相关方法 ======= */
    @NonNull
    public String getQuery() {
        return query;
    }

    public void setQuery(@NonNull String query) {
        this.query = query;
    }

    @NonNull
    public String getMode() {
        return mode;
    }

    public void setMode(@NonNull String mode) {
        this.mode = mode;
    }

    @Nullable
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    @Nullable
    public String getProximity() {
        return proximity;
    }

    public void setProximity(@Nullable String proximity) {
        this.proximity = proximity;
    }

    @Nullable
    public String getGeocodingTypes() {
        return geocodingTypes;
    }

    public void setGeocodingTypes(@Nullable String geocodingTypes) {
        this.geocodingTypes = geocodingTypes;
    }

    @Nullable
    public Boolean getAutocomplete() {
        return autocomplete;
    }

    public void setAutocomplete(@Nullable Boolean autocomplete) {
        this.autocomplete = autocomplete;
    }

    @Nullable
    public String getBbox() {
        return bbox;
    }

    public void setBbox(@Nullable String bbox) {
        this.bbox = bbox;
    }

    @Nullable
    public String getStart() {
        return start;
    }

    public void setStart(@Nullable String start) {
        this.start = start;
    }

    @Nullable
    public String getLimit() {
        return limit;
    }

    public void setLimit(@Nullable String limit) {
        this.limit = limit;
    }

    @Nullable
    public String getClientAppName() {
        return clientAppName;
    }

    public void setClientAppName(@Nullable String clientAppName) {
        this.clientAppName = clientAppName;
    }

    /* ======= query 参数 builder 方法 ======= */
    /**
     * 以坐标点设置查询位置
     */
    public void query(@NonNull Point point) {
        // The query becomes "longitude,latitude", longitude first, with each value passed through
        // TextUtils.formatCoordinate.
        setQuery(String.format(Locale.US,
                "%s,%s",
                TextUtils.formatCoordinate(point.longitude()),
                TextUtils.formatCoordinate(point.latitude())));
    }

    /**
     * 以坐标点设置查询参考点
     */
    public void proximity(@NonNull Point point) {
        // Only the longitude goes through formatCoordinate; the latitude is written by %s, which
        // gives Double's own text, e.g. 24.5 becomes "24.5".
        setProximity(String.format(Locale.US,
                "%s,%s",
                TextUtils.formatCoordinate(point.longitude()),
                point.latitude()));
    }

    /**
     * 地理编码类型
     */
    public void geocodingTypes(@NonNull String... geocodingTypes) {
        // The type names are comma-joined and replace the field's default "dwzy"; for example,
        // passing "poi" and "address" sets "poi,address".
        setGeocodingTypes(TextUtils.join(",", geocodingTypes));
    }

    /**
     * @param locale 设置国家
     */
    public void country(Locale locale) {
        // Country codes only accumulate in the countries list and reach the request when build
        // joins them; repeated calls add to the list rather than replace it, and duplicates are
        // kept. For example, Locale.US adds "US".
        countries.add(locale.getCountry());
    }

    public void country(String... countryCode) {
        countries.addAll(Arrays.asList(countryCode));
    }

    /**
     * 限定搜索范围
     *
     * @param southwest 左下点
     * @param northeast 右上点
     */
    public void bbox(Point southwest, Point northeast) {
        bbox(southwest.longitude(), southwest.latitude(), northeast.longitude(), northeast.latitude());
    }

    /**
     * 限定搜索范围
     *
     * @param minX 范围经度最小值
     * @param minY 范围维度最小值
     * @param maxX 范围经度最大值
     * @param maxY 范围维度最大值
     */
    public void bbox(@FloatRange(from = -180d, to = 180d) double minX,
                     @FloatRange(from = -90d, to = 90d) double minY,
                     @FloatRange(from = -180d, to = 180d) double maxX,
                     @FloatRange(from = -90d, to = 90d) double maxY) {
        // The bbox string is minX,minY,maxX,maxY, each value passed through formatCoordinate; the
        // FloatRange annotations are lint hints only, and no range check runs at run time.
        setBbox(String.format(Locale.US, "%s,%s,%s,%s",
                TextUtils.formatCoordinate(minX),
                TextUtils.formatCoordinate(minY),
                TextUtils.formatCoordinate(maxX),
                TextUtils.formatCoordinate(maxY)));
    }

    /**
     * 搜索结果起始位
     */
    public void start(int start) {
        // Stored as decimal text, e.g. start(20) sets "20".
        setStart(String.valueOf(start));
    }

    /**
     * 单次搜索结果最大数量
     */
    public void limit(@IntRange(from = 1, to = 10) int limit) {
        // The 1 to 10 range is only a lint hint; limit(50) is still stored as "50" and sent.
        setLimit(String.valueOf(limit));
    }

    /**
     * 检查参数
     */
    public void build() {
        // Joins every collected code into one comma-separated list, e.g. country("cn") then
        // country(Locale.US) gives "cn,US". With an empty list, a value set directly through
        // setCountry is left as it is.
        if (!this.countries.isEmpty()) {
            setCountry(TextUtils.join(",", this.countries.toArray()));
        }
        // An empty query stops the request with a RuntimeException before any Call is built; the
        // query field has no default, so it must be set before build.
        if (getQuery().isEmpty()) {
            throw new RuntimeException("使用Aegis的地理编码服务至少需要一个查询参数，如关键字，或位置点（118.123,24.123）");
        }
    }
}
