/*
 * Wraps each search service in a one-shot call: a new service object is made per request with the
 * stored context, given the listener, and started asynchronously, so results arrive on that
 * listener and nothing is kept between calls. geocode is the only call that reports through the
 * Handler given at construction, sending one of the three message codes. Keyword and nearby POI
 * searches ask for ten results a page, and pages count from 1.
 */
package com.obrinor.search.module;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.district.DistrictKeywordQuery;
import cn.renrevan.api.services.district.DistrictSearch;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeQuery;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.api.services.help.Inputtips;
import cn.renrevan.api.services.help.InputtipsQuery;
import cn.renrevan.api.services.poisearch.PoiSearch;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.utils.MapUtils;
import com.obrinor.search.fragment.model.NearbySearchRequest;
import com.obrinor.service.poiarea.PoiAreaSearch;

/**
 * The search module's calls to the search services (POI, tips, geocoding, district and area
 * outlines) and the device's current location, for its own screens and for other modules.
 */
public class SearchModuleUtils {
    /** Handler message: reverse geocoding succeeded, obj is the RegeocodeResult. */
    public static final int MSG_REGEOCODE_SUCCESS = 1031;
    /** Handler message: reverse geocoding failed. */
    public static final int MSG_REGEOCODE_ERROR = 1032;
    /** Handler message: reverse geocoding gave no address. */
    public static final int MSG_REGEOCODE_EMPTY = 41;
    /**
     * Example: with ten results a page, page 2 asks for results 11 to 20.
     */
    private static final int PAGE_SIZE = 10;

    private final Context mContext;
    /**
     * May be null when the one-argument constructor is used; geocode then drops its result.
     */
    private final Handler mHandler;

    public SearchModuleUtils(Context context) {
        this(context, null);
    }

    public SearchModuleUtils(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * The last location the map saved, or the default start point before there is one.
     */
    public static Point getCurrentLoc(Context context) {
        return MapUtils.getCurrentLoc();
    }

    public void resGeoLocation(LatLonPoint point, GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(listener);
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200));
    }

    /**
     * Reverse geocodes the point and posts the result to the handler given at construction.
     */
    public void geocode(LatLonPoint point) {
        // Only reverse geocoding is started here, so the forward callback has nothing to do.
        resGeoLocation(point, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // With no handler the result is dropped and nothing is sent.
                if (mHandler == null) {
                    return;
                }
                // Only rCode 10000 counts as success; any other code sends MSG_REGEOCODE_ERROR
                // without looking at the result.
                if (rCode != 10000) {
                    mHandler.obtainMessage(MSG_REGEOCODE_ERROR).sendToTarget();
                } else if (result == null || result.getRegeocodeAddress() == null) {
                    mHandler.obtainMessage(MSG_REGEOCODE_EMPTY).sendToTarget();
                } else {
                    mHandler.obtainMessage(MSG_REGEOCODE_SUCCESS, result).sendToTarget();
                }
            }
        });
    }

    /**
     * The city is sent along with the keyword, and the tips arrive on the listener.
     */
    public void inputTips(String keyword, String city, Inputtips.InputtipsListener listener) {
        Inputtips inputtips = new Inputtips(mContext, new InputtipsQuery(keyword, city));
        inputtips.setInputtipsListener(listener);
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Page pageNum (from 1) of the POIs matching the keyword in the city.
     */
    public void keywordSearch(String keyword, String city, int pageNum, boolean cityLimit,
                              PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageNum(pageNum);
        query.setPageSize(PAGE_SIZE);
        // The cityLimit flag is passed to the query unchanged.
        query.setCityLimit(cityLimit);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Page request.getPageNum() of the POIs matching the keyword within request.getRadius() metres
     * of request.getPoint(), nearest first.
     */
    public void nearbyPoiSearch(NearbySearchRequest request, PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(request.getKeyword(), "", request.getCity());
        query.setPageNum(request.getPageNum());
        query.setPageSize(PAGE_SIZE);
        // The request point is used both as the query location, for the distance sort, and as the
        // centre of the bound set below.
        query.setLocation(request.getPoint());
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        // The radius comes only from the request.
        poiSearch.setBound(new PoiSearch.SearchBound(request.getPoint(), request.getRadius()));
        poiSearch.setOnPoiSearchListener(listener);
        // Unlike keywordSearch, this uses the around-search call, which takes the bound just set.
        poiSearch.searchAroundAsyn();
    }

    public void searchPOIIdAsyn(String poiId, PoiSearch.OnPoiSearchListener listener) {
        // No query object is built, because this lookup needs only the POI id.
        PoiSearch poiSearch = new PoiSearch(mContext, null);
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIIdAsyn(poiId);
    }

    /**
     * Looks up the POI's area outline by its id; the result arrives on the given listener.
     */
    public void poiAreaSearch(String poiId, PoiAreaSearch.OnPoiAreaSearchListener listener) {
        PoiAreaSearch poiAreaSearch = new PoiAreaSearch(mContext);
        poiAreaSearch.setOnPoiAreaSearchListener(listener);
        poiAreaSearch.search(poiId);
    }

    /**
     * The outline of the district that the POI stands for, looked up by its area code (or name).
     */
    public void districtsPoiAreaSearch(PoiItem poiItem, DistrictSearch.OnDistrictSearchListener listener) {
        DistrictKeywordQuery query = new DistrictKeywordQuery();
        // The area code is used when present; the title is used only when the code is null or
        // empty.
        query.setKeyword(TextUtils.isEmpty(poiItem.getAdCode()) ? poiItem.getTitle() : poiItem.getAdCode());
        // Subdistrict level 0 asks for the district alone, without the districts below it.
        query.setSubdistrict(0);
        query.setExtension(true);
        DistrictSearch districtSearch = new DistrictSearch(mContext);
        districtSearch.setOnDistrictSearchListener(listener);
        try {
            // An IOException thrown while starting the search is handed to the listener's
            // onFailure, so the caller sees it the same way as other failures.
            districtSearch.searchByKeywordAsync(query);
        } catch (java.io.IOException e) {
            listener.onFailure(e);
        }
    }
}
