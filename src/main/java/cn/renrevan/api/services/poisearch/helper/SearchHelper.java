/*
 * Builds HTTP GET requests for keyword, full-text, ID, nearby and polygon place searches and for
 * input suggestions, sends them asynchronously through SGFastHttpClient, and turns the JSON
 * replies into PoiResult, PoiItem, FtsResult or Tip objects for the registered listeners. A caller
 * configures one instance through the constructors and setters (queries, bound, listeners, app
 * ids) and then calls a request method, which reads that shared state to build its request. The
 * response parsers read query and searchBound again when the reply arrives. Response handlers
 * derive an integer status from the body's "infocode", log values other than 10000 through
 * LogManager and pass the parsed object with that status to the listener, while network failures
 * reach it as a null result with 10001. The private parsers share getLatLonPoint and
 * sepcialStrHandle to turn "lng,lat" text into points and empty-object placeholders into empty
 * strings.
 */
package cn.renrevan.api.services.poisearch.helper;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.services.Constant;
import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiChildren;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.help.Inputtips;
import cn.renrevan.api.services.help.InputtipsQuery;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.api.services.poisearch.FtsResult;
import cn.renrevan.api.services.poisearch.LatLonPointDeserializer;
import cn.renrevan.api.services.poisearch.Photo;
import cn.renrevan.api.services.poisearch.PoiResult;
import cn.renrevan.api.services.poisearch.PoiSearch;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;
import cn.renrevan.commons.http.GetBuilder;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.logger.LogManager;
import cn.renrevan.commons.utils.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are plain references that callers set before a request method runs. Listeners, query
 * and searchBound are read again inside the asynchronous callbacks, so changing them while a
 * request is in flight changes how its reply is delivered and parsed.
 */
public class SearchHelper {

    private static final String TAG = "SearchHelper";

    /**
     * Passed to SGFastHttpClient.get and to RenreVanAuthManager.getInstance for every request
     * built here.
     */
    private Context context;
    /**
     * Supplies keywords, city, category and paging to searchPoiAsyn, searchAroundAsyn and
     * searchPolygonAsyn. getPoiResult also reads its page size and stores it in each PoiResult. It
     * must be non-null before searchPoiAsyn runs, because that method reads it without a check.
     */
    private PoiSearch.Query query;
    /**
     * Supplies the center, range and sort choice for searchAroundAsyn and the vertex list for
     * searchPolygonAsyn. getPoiResult stores it in the result, where it may be null after a plain
     * keyword search.
     */
    private PoiSearch.SearchBound searchBound;
    /**
     * Receives the FtsResult replies of searchFtsKeyword only.
     */
    private PoiSearch.OnFtsSearchListener onFtsSearchListener;
    /**
     * Shared by the keyword, nearby and polygon searches, which call onPoiSearched, and the ID
     * lookup, which calls onPoiItemSearched.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    /**
     * Supplies keywords, city, geoobj and paging for searchFtsKeyword, which reads it without a
     * null check.
     */
    private PoiSearch.FtsQuery ftsQuery;
    /**
     * When non-null, it is exchanged for an access token on the full-text, keyword, ID, nearby and
     * polygon requests. When null, those requests are sent without access_token.
     */
    private String appId;
    /**
     * Receives the Tip lists produced by requestInputtipsAsyn, on success and on failure.
     */
    private Inputtips.InputtipsListener onInputtipsSearchListener;
    /**
     * Read by requestInputtipsAsyn. It is set by the third constructor or by setInputtipsQuery and
     * must be non-null when that method runs.
     */
    private InputtipsQuery inputtipsQuery;
    /**
     * Used only for the input-tips access token, independently of appId.
     */
    private String appIdInputTips;

    /**
     * Leaves both query fields null, so the matching setter must run before any request method
     * that reads them.
     */
    public SearchHelper(Context ctx) {
        this.context = ctx;
    }

    public SearchHelper(Context ctx, PoiSearch.Query query) {
        Log.d(TAG, "SearchHelper() context query");
        this.context = ctx;
        this.query = query;
    }

    public SearchHelper(Context ctx, InputtipsQuery inputtipsQuery) {
        Log.d(TAG, "SearchHelper() context inputtipsQuery");
        this.context = ctx;
        this.inputtipsQuery = inputtipsQuery;
    }

    public void setAppId(String appId){
        this.appId = appId;
    }

    public void setAppIdInputTips(String appIdInputTips){
        this.appIdInputTips = appIdInputTips;
    }

    public void setOnPlaceSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.onPoiSearchListener = listener;
    }

    public void setOnFtsSearchListener(PoiSearch.OnFtsSearchListener listener) {
        this.onFtsSearchListener = listener;
    }

    public void setInputtipsListener(Inputtips.InputtipsListener listener) {
        this.onInputtipsSearchListener = listener;
    }

    public void setInputtipsQuery(InputtipsQuery inputtipsQuery) {
        this.inputtipsQuery = inputtipsQuery;
    }

    public InputtipsQuery getInputtipsQuery() {
        return this.inputtipsQuery;
    }

    public void setQuery(PoiSearch.Query query) {
        Log.d(TAG, "setQuery()");
        this.query = query;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public void setBound(PoiSearch.SearchBound bound) {
        this.searchBound = bound;
    }

    public void setFtsQuery(PoiSearch.FtsQuery ftsQuery) {
        this.ftsQuery = ftsQuery;
    }

    public PoiSearch.SearchBound getBound() {
        return this.searchBound;
    }

    public PoiSearch.FtsQuery getFtsQuery() {
        return this.ftsQuery;
    }

    /**
     * 异步请求搜索提示
     */
    public void requestInputtipsAsyn() {

        // Sends one suggestion request built from inputtipsQuery. The reply goes through
        // getErrorCode and getTips and is delivered to onInputtipsSearchListener together with the
        // status.
        Log.d(TAG, "requestInputtipsAsyn()");

        GetBuilder getBuilder = SGFastHttpClient.get(context)
                .addPath(Constant.INPUT_TIPS_SEARCH_PATH)
                .addParams("keywords", inputtipsQuery.getKeyword())
                .addParams("city", inputtipsQuery.getCity())
                .addParams("type", inputtipsQuery.getType())
                .addParams("cityLimit", inputtipsQuery.getCityLimit())
                .addParams("datatype", "all")
                .addParams("children", 1)
                .addParams("output", "JSON");
        // The location is sent as "longitude,latitude", the same order getLatLonPoint reads back
        // from replies. Without a location the parameter is left out.
        if (inputtipsQuery.getLocation() != null) {
            getBuilder.addParams("location", inputtipsQuery.getLocation().getLongitude() + "," + inputtipsQuery.getLocation().getLatitude());
        }

        // The token is fetched here, before the request is built, and is added only when an
        // input-tips app id was set.
        if (appIdInputTips != null) {
            getBuilder.addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken(appIdInputTips));
        }

        // The callback runs after the response arrives, so the listener field is read at that
        // time, not when the request is sent.
        getBuilder.build().executeAsync(new RequestCall.HttpCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure()");
                // A transport failure is logged and reported as a null tip list with code 10001.
                LogManager.writeProgramLog(10001, e.getMessage(), "SearchHelper", "requestInputtipsAsyn");
                if (onInputtipsSearchListener != null) {
                    onInputtipsSearchListener.onGetInputtips(null, 10001);
                }
            }

            @Override
            public void onResponse(Call call, Response response, String json) throws IOException {
                Log.d(TAG, "onResponse() ");
                if (json != null) {
                    // getErrorCode reads "infocode" and falls back to 10000 when the body is empty,
                    // or -1 when it is not JSON. Only a code other than 10000 is logged as an error.
                    int errorCode = getErrorCode(json);
                    if (errorCode != 10000) {
                        LogManager.writeProgramLog(errorCode, errorCode + "", "SearchHelper", "requestInputtipsAsyn");
                    }
                    // getTips returns null rather than an empty list when the reply has no tips.
                    // The listener can therefore receive null together with a success code of
                    // 10000.
                    List<Tip> tipList = getTips(json);
                    if (onInputtipsSearchListener != null) {
                        onInputtipsSearchListener.onGetInputtips(tipList, errorCode);
                    }
                } else {
                    // A null body is only logged, under code 10002. The listener is not called in
                    // this case.
                    LogManager.writeProgramLog(10002, "json为空", "SearchHelper", "requestInputtipsAsyn");
                }
            }
        });
    }

    /**
     * 全文搜索
     */
    public void searchFtsKeyword() {

        // Sends a full-text search built from ftsQuery. Unlike the other searches, the reply is
        // not parsed through getErrorCode or the field-by-field parsers; it is mapped onto
        // FtsResult with Gson.
        Log.d(TAG, "searchFtsKeyword()");

        GetBuilder getBuilder = SGFastHttpClient.get(context)
                .addPath(Constant.FTS_SEARCH_PATH)
                .addParams("keywords", ftsQuery.getKeywords())
                .addParams("city", ftsQuery.getCity())
                .addParams("geoobj", ftsQuery.getGeoobj())
                .addParams("page_size", ftsQuery.getPageSize())
                .addParams("page_num", ftsQuery.getPageNum())
                ;
        // The access token is added only when appId is set, as in the other place searches.
        if (appId != null) {
            getBuilder.addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken(appId));
        }

        getBuilder.build().executeAsync(new RequestCall.HttpCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure()");
                LogManager.writeProgramLog(10001, e.getMessage(), "SearchHelper", "searchFtsKeyword");
                if (onFtsSearchListener != null) {
                    onFtsSearchListener.onPoiSearched(null, 10001);
                }
            }

            @Override
            public void onResponse(Call call, Response response, String json) throws IOException {
                Log.d(TAG, "onResponse() ");

                if (json != null) {

                    FtsResult ftsResult = new FtsResult();

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String count = jsonObject.optString("count");
                        String infocode = jsonObject.optString("infocode");
                        String status = jsonObject.optString("status");
                        String info = jsonObject.optString("info");
                        // A count of "0" bypasses Gson: the result is filled by hand with an empty
                        // poi list and the header fields, so the listener sees a non-null list for
                        // empty results. A missing count reads as "" from optString and takes the
                        // Gson branch.
                        if (count.equals("0")) {
                            ftsResult = new FtsResult();
                            ftsResult.setCount("0");
                            ftsResult.setPois(new ArrayList<>());
                            ftsResult.setInfocode(infocode);
                            ftsResult.setInfo(info);
                            ftsResult.setStatus(status);
                        } else {
                            Gson gson = new Gson();
                            // Any other count maps the whole body onto FtsResult, so its fields
                            // must match the reply's keys by name or Gson annotation.
                            ftsResult = gson.fromJson(json, FtsResult.class);
                        }

                        String errorCodeString = ftsResult.getInfocode();
                        // errorCode stays 0 when infocode is missing or not numeric, because the
                        // exception from Integer.valueOf is swallowed. That 0 is then logged and
                        // passed on, whereas getErrorCode would give -1 for the same text.
                        int errorCode = 0;
                        try {
                            errorCode = Integer.valueOf(errorCodeString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (errorCode != 10000) {
                            LogManager.writeProgramLog(errorCode, errorCode + "", "SearchHelper", "searchFtsKeyword");
                        }
                        if (onFtsSearchListener != null) {
                            onFtsSearchListener.onPoiSearched(ftsResult, errorCode);
                        }

                    } catch (Exception e) {
                        // Malformed JSON or a Gson mapping error ends here and reaches the
                        // listener as a null result with -1, without a LogManager entry.
                        e.printStackTrace();
                        if (onFtsSearchListener != null) {
                            onFtsSearchListener.onPoiSearched(null, -1);
                        }
                    }
                } else {
                    LogManager.writeProgramLog(10002, "json为空", "SearchHelper", "searchFtsKeyword");
                }
            }
        });
    }


    /**
     * 关键字搜索
     */
    public void searchPoiAsyn() {

        // Keyword search driven by query, which is read without a null check. coordtype is fixed
        // to "sg", children to "1" and extensions to "all".
        Log.d(TAG, "searchPlaceAsyn() ");

        GetBuilder getBuilder = SGFastHttpClient.get(context)
                .addPath(Constant.PLACE_SEARCH_PATH)
                .addParams("keywords", query.getQueryString())
                .addParams("city", query.getCity())
                .addParams("cityLimit", query.getCityLimit())
                .addParams("coordtype", "sg")
                .addParams("children", "1")
                .addParams("page", query.getPageNum())
                .addParams("offset", query.getPageSize())
                .addParams("extensions", "all");
        if (appId != null) {
            getBuilder.addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken(appId));
        }

        getBuilder.build().executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure()");
                LogManager.writeProgramLog(10001, e.getMessage(), "SearchHelper", "searchPoiAsyn");
                if (onPoiSearchListener != null) {
                    onPoiSearchListener.onPoiSearched(null, 10001);
                }
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                Log.d(TAG, "onResponse()");
                if (json != null) {
                    // The status and the parsed result are computed independently. getPoiResult
                    // still builds a result when the status is an error, as long as the body is
                    // JSON.
                    int errorCode = getErrorCode(json);
                    String errorCodeString = errorCode + "";
                    if (errorCode != 10000) {
                        LogManager.writeProgramLog(errorCode, errorCodeString, "SearchHelper", "searchPoiAsyn");
                    }
                    // For a body that is not JSON, getErrorCode returns -1 and getPoiResult
                    // returns null, so the listener gets null with -1. The result stores query and
                    // searchBound as they are when the reply arrives.
                    final PoiResult place = getPoiResult(json);
                    if (onPoiSearchListener != null) {
                        onPoiSearchListener.onPoiSearched(place, errorCode);
                    }
                } else {
                    LogManager.writeProgramLog(10002, "json为空", "SearchHelper", "searchPoiAsyn");
                }
            }
        });
    }

    /**
     * id查询
     */
    public void searchPOIIdAsyn(String poiId) {

        // Looks up a single place by id and turns the first element of the reply's "pois" into a
        // PoiItem. It uses neither query nor searchBound, only appId and the shared
        // onPoiSearchListener.
        Log.d(TAG, "searchPOIIdAsyn() ");

        GetBuilder getBuilder = SGFastHttpClient.get(context)
                .addPath(Constant.PLACE_SEARCH_POIID_PATH)
                .addParams("children", 1)
                .addParams("id", poiId);
        if (appId != null) {
            getBuilder.addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken(appId));
        }

        getBuilder.build().executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure()");
                LogManager.writeProgramLog(10001, e.getMessage(), "SearchHelper", "searchPOIIdAsyn");
                if (onPoiSearchListener != null) {
                    // A failure is reported through onPoiItemSearched, the same callback as the
                    // success path, not through onPoiSearched.
                    onPoiSearchListener.onPoiItemSearched(null, 10001);
                }
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                Log.d(TAG, "onResponse()");
                if (json != null) {
                    int errorCode = getErrorCode(json);
                    String errorCodeString = errorCode + "";
                    if (errorCode != 10000) {
                        LogManager.writeProgramLog(errorCode, errorCodeString, "SearchHelper", "searchPOIIdAsyn");
                    }
                    // getPoiitem(String) yields null when "pois" is missing or empty, or when the
                    // body is not JSON.
                    final PoiItem place = getPoiitem(json);
                    if (onPoiSearchListener != null) {
                        onPoiSearchListener.onPoiItemSearched(place, errorCode);
                    }
                } else {
                    LogManager.writeProgramLog(10002, "json为空", "SearchHelper", "searchPOIIdAsyn");
                }
            }
        });
    }

    /**
     * 周边搜索
     */
    public void searchAroundAsyn() {

        // Nearby search around the center of searchBound, limited to its range and filtered by the
        // query's keywords, city and category.
        Log.d(TAG, "searchAroundAsyn() ");

        // Without a query, a bound or a center, the method returns before any request is built and
        // no listener is called.
        if (query == null || searchBound == null) {
            return;
        }

        LatLonPoint poi = searchBound.getCenter();
        if (poi == null) {
            return;
        }

        // For a center at longitude 116.4 and latitude 39.9 the parameter reads "116.4,39.9".
        // Results sort by "weight" unless the bound asks for distance sorting.
        String location = poi.getLongitude() + "," + poi.getLatitude();
        String sortRule = "weight";
        if (searchBound.isDistanceSort()) {
            sortRule = "distance";
        }

        GetBuilder getBuilder = SGFastHttpClient.get(context)
                .addPath(Constant.PLACE_AROUND_PATH)
                .addParams("keywords", query.getQueryString())
                .addParams("city", query.getCity())
                .addParams("types", query.getCategory())
                .addParams("location", location)
                .addParams("radius", searchBound.getRange())
                .addParams("sortrule", sortRule)
                .addParams("extensions", "all")
                .addParams("offset", query.getPageSize())
                .addParams("page", query.getPageNum());
        if (appId != null) {
            getBuilder.addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken(appId));
        }

        getBuilder.build().executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure()");
                LogManager.writeProgramLog(10001, e.getMessage(), "SearchHelper", "searchAroundAsyn");
                if (onPoiSearchListener != null) {
                    onPoiSearchListener.onPoiSearched(null, 10001);
                }
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                Log.d(TAG, "onResponse()");
                if (json != null) {
                    int errorCode = getErrorCode(json);
                    String errorCodeString = errorCode + "";
                    if (errorCode != 10000) {
                        LogManager.writeProgramLog(errorCode, errorCodeString, "SearchHelper", "searchAroundAsyn");
                    }
                    final PoiResult place = getPoiResult(json);
                    if (onPoiSearchListener != null) {
                        onPoiSearchListener.onPoiSearched(place, errorCode);
                    }
                } else {
                    LogManager.writeProgramLog(10002, "json为空", "SearchHelper", "searchAroundAsyn");
                }
            }
        });
    }

    /**
     * 多边形搜索
     */
    public void searchPolygonAsyn() {

        // Polygon search: the bound's vertex list is turned into a pre-encoded polygon parameter,
        // combined with the query's keywords, category and paging.
        Log.d(TAG, "searchPolygonAsyn()");

        // Only query and bound are checked here. A vertex list that is null or holds fewer than
        // two points still sends a request, with an empty polygon parameter.
        if (query == null || searchBound == null) {
            return;
        }

        List<LatLonPoint> polyGonList = searchBound.getPolyGonList();
        String poi = getPolyGon(polyGonList);
        Log.d(TAG, "poly=" + poi);

        // getPolyGon has already percent-encoded the polygon, so it goes through addEncodedParams,
        // while every other value uses addParams.
        GetBuilder getBuilder = SGFastHttpClient.get(context)
                .addPath(Constant.PLACE_POLYGON_PATH)
                .addParams("keywords", query.getQueryString())
                .addEncodedParams("polygon", poi)
                .addParams("types", query.getCategory())
                .addParams("offset", query.getPageSize())
                .addParams("page", query.getPageNum())
                .addParams("extensions", "all");
        if (appId != null) {
            getBuilder.addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken(appId));
        }

        getBuilder.build()
                .executeAsync(new RequestCall.HttpCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure()");
                        LogManager.writeProgramLog(10001, e.getMessage(), "SearchHelper", "searchPolygonAsyn");
                        if (onPoiSearchListener != null) {
                            onPoiSearchListener.onPoiSearched(null, 10001);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response, String json) {
                        Log.d(TAG, "onResponse()");
                        if (json != null) {
                            int errorCode = getErrorCode(json);
                            String errorCodeString = errorCode + "";
                            if (errorCode != 10000) {
                                LogManager.writeProgramLog(errorCode, errorCodeString, "SearchHelper", "searchPolygonAsyn");
                            }
                            final PoiResult place = getPoiResult(json);
                            if (onPoiSearchListener != null) {
                                onPoiSearchListener.onPoiSearched(place, errorCode);
                            }
                        } else {
                            LogManager.writeProgramLog(10002, "json为空", "SearchHelper", "searchPolygonAsyn");
                        }
                    }
                });
    }

    /**
     * 获取多边形的点字符串，以“|”分割
     */
    private String getPolyGon(List<LatLonPoint> polyGonList) {

        // Joins the vertices as "lng,lat" pairs separated by "|", with no trailing separator, so
        // three points give "lng0,lat0|lng1,lat1|lng2,lat2". A null list or one with fewer than
        // two points leaves the string empty.
        String polygon = "";
        if (polyGonList != null && polyGonList.size() > 1) {
            for (int i = 0; i < polyGonList.size(); i++) {
                LatLonPoint latlonPoint = polyGonList.get(i);
                String string = latlonPoint.getLongitude() + "," + latlonPoint.getLatitude();
                // The first pair can take a trailing "|" unconditionally because at least two
                // points are present here, so another pair always follows it.
                if (i == 0) {
                    polygon = string + "|";
                } else if (i == polyGonList.size() - 1) {
                    polygon += string;
                } else {
                    polygon += string + "|";
                }
            }
        }

        // The one-argument URLEncoder.encode uses the platform default charset. Commas become %2C
        // and "|" becomes %7C, while digits, "." and "-" stay as they are.
        polygon = URLEncoder.encode(polygon);

        return polygon;
    }

    /**
     * 解析PoiItem
     */
    private PoiItem getPoiitem(String json) {
        // Parses only the first element of "pois" and ignores any further elements. Empty text,
        // JSON that does not parse, or a missing or empty array gives null.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray("pois");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject obj = jsonArray.getJSONObject(0);
                        PoiItem poiItem = getPoiitem(obj);
                        return poiItem;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取异常状态
     */
    private int getErrorCode(String json) {
        // Used by the tips, keyword, ID, nearby and polygon handlers, while the full-text handler
        // parses infocode itself. optString returns a numeric or string infocode as text, so both
        // {"infocode":10000} and {"infocode":"10000"} give 10000.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String infocode = jsonObject.optString("infocode");
                // A non-numeric or missing infocode makes parseInt throw NumberFormatException.
                // That exception is caught here and reported as -1.
                int errorCode = Integer.parseInt(infocode);
                return errorCode;
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        }
        // 10000 is the code every caller treats as success. Empty JSON is therefore reported as
        // success.
        return 10000;
    }

    /**
     * Splits "lng,lat" on commas and swaps the order for LatLonPoint(lat, lng), so "116.4,39.9"
     * gives latitude 39.9 and longitude 116.4. Empty text or text without a comma yields null, and
     * parts after the second are ignored. Non-numeric parts make parseDouble throw
     * NumberFormatException to the caller.
     */
    private LatLonPoint getLatLonPoint(String geoString) {
        LatLonPoint latlng = null;
        if (!android.text.TextUtils.isEmpty(geoString)) {
            String[] geo = geoString.split(",");
            if (geo != null && geo.length > 1) {
                double lat = Double.parseDouble(geo[1]);
                double lng = Double.parseDouble(geo[0]);
                latlng = new LatLonPoint(lat, lng);
            }
        }

        return latlng;
    }

    /**
     * tips(搜索提示)
     */
    private List<Tip> getTips(String json) {

        // Returns null when the body is empty, does not parse, or has no non-empty "tips" array.
        // Otherwise it builds one Tip per array element, in reply order.
        List<Tip> tipList = null;

        if (!TextUtils.isEmpty(json)) {

            try {

                JSONObject jsonObject = new JSONObject(json);

                if (jsonObject != null) {

                    JSONArray jsonArray = jsonObject.optJSONArray("tips");

                    if (jsonArray != null && jsonArray.length() > 0) {

                        tipList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);

                            // id is used as read, while the other text fields go through
                            // sepcialStrHandle before they reach the Tip.
                            String id = object.optString("id");

                            String name = object.optString("name");
                            name = sepcialStrHandle(name);

                            String district = object.optString("district");
                            district = sepcialStrHandle(district);

                            String adcode = object.optString("adcode");
                            adcode = sepcialStrHandle(adcode);

                            String location = object.optString("location");
                            location = sepcialStrHandle(location);
                            // A tip without a location, or with "{}" turned into "", gets a null
                            // position.
                            LatLonPoint position = getLatLonPoint(location);

                            String address = object.optString("address");
                            address = sepcialStrHandle(address);

                            String typecode = object.optString("typecode");
                            typecode = sepcialStrHandle(typecode);

                            Tip tip = new Tip();
                            tip.setAdcode(adcode);
                            tip.setAddress(address);
                            tip.setDistrict(district);
                            tip.setID(id);
                            tip.setName(name);
                            tip.setPostion(position);
                            tip.setTypeCode(typecode);

                            tipList.add(tip);
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tipList;
    }

    /**
     * 解析poi结果
     */
    private PoiResult getPoiResult(String json) {

        // Builds the paged result from the reply's "pois" and "count". info, count and infocode
        // are also read for the debug log below. Empty text or JSON that does not parse returns
        // null.
        PoiResult place = null;

        if (!TextUtils.isEmpty(json)) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject jsonObject1 = jsonObject.optJSONObject("suggestion");
                String info = jsonObject.optString("info");
                info = sepcialStrHandle(info);
                String count = jsonObject.optString("count");
                count = sepcialStrHandle(count);
                String infocode = jsonObject.optString("infocode");
                infocode = sepcialStrHandle(infocode);
                String status = jsonObject.optString("status");
                status = sepcialStrHandle(status);

                ArrayList<PoiItem> poiList = null;
                JSONArray jsonArray = jsonObject.optJSONArray("pois");
                if (jsonArray != null && jsonArray.length() > 0) {
                    poiList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject poiObj = jsonArray.getJSONObject(i);
                        PoiItem item = getPoiitem(poiObj);
                        // A non-object element makes getJSONObject throw JSONException, which
                        // abandons the whole result and returns null from this method.
                        if (item != null) {
                            poiList.add(item);
                        }
                    }
                    Log.d(TAG, "poiItems.size() =" + poiList.size());
                }
                // The page count follows from the total "count" at the query's page size. No
                // suggestion data is passed on. poiList is null when "pois" is missing or empty.
                int pageSize = this.query.getPageSize();
                // For a count of 45 and a page size of 20, (45 + 19) / 20 = 3 pages, and a count
                // of 0 gives 0 pages. optInt reads a numeric string such as "45" as 45 and a
                // missing count as 0.
                place = PoiResult.createPagedResult(this.query, this.searchBound, null, null, pageSize,
                        (jsonObject.optInt("count") + pageSize - 1) / pageSize, poiList);
                Log.d(TAG, "info=" + info
                        + " , count=" + count
                        + " , infocode=" + infocode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return place;
    }

    /**
     * 解析pois
     */
    private PoiItem getPoiitem(JSONObject jsonObject) {

        //空对象返回null
        if (jsonObject == null) {
            return null;
        }

        // Reads one place object field by field into a PoiItem. Most text fields that reach the
        // item go through sepcialStrHandle, while id is passed as read. The location, entrance and
        // exit strings become points through getLatLonPoint, or null when absent.
        String parentId = jsonObject.optString("parent");
        parentId = sepcialStrHandle(parentId);

        String match = jsonObject.optString("match");
        match = sepcialStrHandle(match);

        String adcode = jsonObject.optString("adcode");
        adcode = sepcialStrHandle(adcode);

        String groupbuyNum = jsonObject.optString("groupbuy_num");
        groupbuyNum = sepcialStrHandle(groupbuyNum);

        String recommend = jsonObject.optString("recommend");
        recommend = sepcialStrHandle(recommend);

        String address = jsonObject.optString("address");
        address = sepcialStrHandle(address);

        String alias = jsonObject.optString("alias");
        alias = sepcialStrHandle(alias);

        String importance = jsonObject.optString("importance");

        String shopinfo = jsonObject.optString("shopinfo");

        String tag = jsonObject.optString("tag");

        String shopId = jsonObject.optString("shopid");
        shopId = sepcialStrHandle(shopId);

        String name = jsonObject.optString("name");
        name = sepcialStrHandle(name);

        String business_area = jsonObject.optString("business_area");
        business_area = sepcialStrHandle(business_area);

        String location = jsonObject.optString("location");
        location = sepcialStrHandle(location);
        LatLonPoint latlng = getLatLonPoint(location);

        String type = jsonObject.optString("type");
        type = sepcialStrHandle(type);

        String timestamp = jsonObject.optString("timestamp");

        String gridcode = jsonObject.optString("gridcode");

        String website = jsonObject.optString("website");
        website = sepcialStrHandle(website);

        String id = jsonObject.optString("id");

        String event = jsonObject.optString("event");

        String poiweight = jsonObject.optString("poiweight");

        // The entrance and exit texts skip sepcialStrHandle. An empty-object value arrives as
        // "{}", which has no comma, so getLatLonPoint still returns null for it.
        LatLonPoint exitLoc = getLatLonPoint(jsonObject.optString("exit_location"));

        LatLonPoint entrLoc = getLatLonPoint(jsonObject.optString("entr_location"));

        String typecode = jsonObject.optString("typecode");
        typecode = sepcialStrHandle(typecode);

        String indoorMap = jsonObject.optString("indoor_map");

        String naviPoiid = jsonObject.optString("navi_poiid");

        String biz_type = jsonObject.optString("biz_type");

        String discount_num = jsonObject.optString("discount_num");

        String cityname = jsonObject.optString("cityname");
        cityname = sepcialStrHandle(cityname);

        String citycode = jsonObject.optString("citycode");
        citycode = sepcialStrHandle(citycode);

        String postcode = jsonObject.optString("postcode");
        postcode = sepcialStrHandle(postcode);

        String childtype = jsonObject.optString("childtype");

        String pcode = jsonObject.optString("pcode");
        pcode = sepcialStrHandle(pcode);

        String adname = jsonObject.optString("adname");
        adname = sepcialStrHandle(adname);

        String pname = jsonObject.optString("pname");
        pname = sepcialStrHandle(pname);

        String tel = jsonObject.optString("tel");
        tel = sepcialStrHandle(tel);

        String distance = jsonObject.optString("distance");

        String email = jsonObject.optString("email");
        email = sepcialStrHandle(email);

        //children
        List<PoiChildren> children = new ArrayList<>();
        // children stays an empty list when the key is missing or is not an array, because
        // getJSONArray then throws JSONException, which is caught. When present, the array is
        // serialised back to text and read by a Gson instance with the GeoJsonAdapterFactory
        // adapters and LatLonPointDeserializer for LatLonPoint values.
        try {
            JSONArray childrenArray = jsonObject.getJSONArray("children");
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                    .registerTypeAdapter(LatLonPoint.class, new LatLonPointDeserializer())
                    .create();
            children = gson.fromJson(childrenArray.toString(), new TypeToken<ArrayList<PoiChildren>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //photos
        List<Photo> photos = new ArrayList<>();
        // photos is read with a plain Gson instance. A missing or non-array value leaves the empty
        // list built above.
        try {
            JSONArray photosarrary = jsonObject.getJSONArray("photos");
            Gson gson = new Gson();
            photos = gson.fromJson(photosarrary.toString(), new TypeToken<ArrayList<Photo>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The constructor takes id, point, name and address, and the remaining values, including
        // both lists built above, are set afterwards.
        PoiItem item = new PoiItem(id, latlng, name, address);

        item.setChildren(children);
        item.setAdCode(adcode);
        item.setPhotos(photos);
        item.setAdName(adname);
        item.setBusinessArea(business_area);
        item.setCityCode(citycode);
        item.setCityName(cityname);
        item.setEmail(email);
        item.setEnter(entrLoc);
        item.setExit(exitLoc);
        item.setPostcode(postcode);
        item.setProvinceCode(pcode);
        item.setProvinceName(pname);
        item.setShopID(shopId);
        item.setTel(tel);
        item.setTypeCode(typecode);
        item.setTypeDes(type);
        item.setWebsite(website);

        return item;
    }

    /**
     * 异常字符串处理
     */
    private String sepcialStrHandle(String s) {
        // org.json's optString returns an empty-object value as the text "{}". This maps exactly
        // that text to "" and returns any other value, null included, unchanged.
        if (s != null && s.equals("{}")) {
            s = "";
        }
        return s;
    }

    /**
     * 获取行政区域名称的接口监听器
     */
    private interface OnDistrictNameGetListener {
        void onDistrictNameGet(String districtStr);
    }
}
