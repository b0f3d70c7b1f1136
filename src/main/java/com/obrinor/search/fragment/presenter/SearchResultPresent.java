/*
 * Drives paged POI searches and turns result geometry into map polyline options. Each search call
 * stamps the request with the current page and passes this presenter to the model as the callback.
 * Results are posted through mHandler: page 1 goes to the fragment's first-results method, later
 * pages to its more-results method, and the page counter advances only on a non-null result. The
 * drawing path builds one option per line string of a PoiResult's lines and multi-line groups.
 * Selected groups get stepped colours and are appended to the caller's list, while every group is
 * also kept in polylineOptionsMultiAllList.
 */
package com.obrinor.search.fragment.presenter;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.annotations.PolylineOptions;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.MultiLineString;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.search.bean.PoiResult;
import com.obrinor.search.fragment.SearchResultFragment;
import com.obrinor.search.fragment.model.NearbySearchRequest;
import com.obrinor.search.fragment.model.SearchResultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresent extends BasePresenter<SearchResultFragment, SearchResultModel>
        implements SearchResultModel.NearbyPoiSearchCallback {

    private SearchResultModel mMode = null;
    private SearchResultFragment mView;
    /**
     * Next page to request. It starts at 1 and is shared by all three search methods, so mixing
     * them continues one count.
     */
    private int mCurrentPage = 1;
    private List<PolylineOptions> polylineOptionsList = new ArrayList<>();
    private List<PolylineOptions> polylineOptionsAllList = new ArrayList<>();
    private List<List<PolylineOptions>> polylineOptionsMultiList = new ArrayList<>();
    /**
     * Collects every multi-line group across calls; unlike the selected-group list, nothing here
     * clears it.
     */
    public List<List<PolylineOptions>> polylineOptionsMultiAllList = new ArrayList<>();
    /**
     * Running colour for the selected groups; it is reset to the start value after each colouring
     * pass.
     */
    private int mOptionsColor = -16100000;

    public SearchResultPresent(Context context, SearchResultFragment mView) {
        this.mMode = SearchResultModel.getInstance(context);
        this.mView = mView;
    }

    @Override
    protected SearchResultFragment getMvpView() {
        return mView;
    }

    @Override
    protected SearchResultModel getModel() {
        return mMode;
    }

    /**
     * 周边poi搜索
     *
     * @param nearbySearchRequest 周边搜索参数
     */
    public void nearbyPoiSearch(NearbySearchRequest nearbySearchRequest) {
        // The request runs on the executor, so the page number is read and stamped off the calling
        // thread.
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d("SearchResultPresent", "nearbyPoiSearch mCurrentPage:" + mCurrentPage);
                nearbySearchRequest.setPageNum(mCurrentPage);
                mMode.nearbyPoiSearch(nearbySearchRequest, SearchResultPresent.this);
            }
        });
    }

    /**
     * Runs on the calling thread, unlike nearbyPoiSearch, and reports through the same callback
     * and page counter.
     */
    public void keywordSearch(String query, String city) {
        this.mMode.keywordSearch(query, city, this.mCurrentPage, this);
    }

    /**
     * 周边搜索
     * @param nearbySearchRequest 周边搜索参数
     */
    public void aroundSearch(NearbySearchRequest nearbySearchRequest) {
        nearbySearchRequest.setPageNum(this.mCurrentPage);
        this.mMode.aroundSearch(nearbySearchRequest, this);
    }

    @Override
    public void onNearbyPoiSearchResult(final PoiResult result, final int code) {
        // Posting through mHandler moves the view updates off the search thread. For example, the
        // first non-null result, with page 1, goes to onNearbySearchResults and sets page 2, and
        // the next goes to onNearbyMoreSearchResults. A null result leaves the page unchanged, so
        // a retry asks for the same page.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    if (1 == mCurrentPage) {
                        mView.onNearbySearchResults(result, code);
                    } else {
                        mView.onNearbyMoreSearchResults(result, code);
                    }
                    mCurrentPage += 1;
                }

                Log.d("SearchResultPresent", "onNearbyPoiSearchResult mCurrentPage:" + mCurrentPage);
            }
        });
    }

    /**
     * The two lists are the caller's own objects, kept by reference and filled in place. Every
     * option goes into tempAllPolyLinePoints, and the selected groups end up appended to
     * tempPolyLinePoints. Only the selected-group list is cleared on each call.
     */
    public void addLinesAndMultiLines(PoiResult mSearchResultList, boolean isSame, List<PolylineOptions> tempPolyLinePoints, List<PolylineOptions> tempAllPolyLinePoints) {
        this.polylineOptionsList = tempPolyLinePoints;
        this.polylineOptionsAllList = tempAllPolyLinePoints;
        polylineOptionsMultiList.clear();
        addLineStrings(mSearchResultList, isSame);
        // Must run after the line strings are added, so the combined list keeps the plain lines
        // first.
        addMultiLineStrings(mSearchResultList, isSame);
        setPolylineOptionsColor();
        setPolylineOptionsList();
    }

    private void addLineStrings(PoiResult response, boolean isSame) {
        if (response != null) {
            addLines(response.getLines(), isSame);
        }
    }

    /**
     * Each group is converted twice. addLines puts default-coloured options into the all list, and
     * getPolyOptionslist builds a separate list that is recorded as a group, and goes into the
     * selected list only when showSelectLine is true.
     */
    private void addMultiLineStrings(PoiResult mSearchResultList, boolean showSelectLine) {
        if (mSearchResultList != null) {
            List<MultiLineString> multiLineStrings = mSearchResultList.getMultiLines();
            if (multiLineStrings != null && multiLineStrings.size() > 0) {
                for (int i = 0; i < multiLineStrings.size(); i++) {
                    List<LineString> lineStrings = multiLineStrings.get(i).lineStrings();
                    addLines(lineStrings, showSelectLine);

                    List<PolylineOptions> tList = getPolyOptionslist(lineStrings, showSelectLine);
                    if (showSelectLine) {
                        polylineOptionsMultiList.add(tList);
                    }
                    polylineOptionsMultiAllList.add(tList);
                }
            }
        }
    }

    private void setPolylineOptionsList() {
        if (polylineOptionsAllList.size() > 0) {
            for (int i = 0; i < polylineOptionsMultiList.size(); i++) {
                // Copies the colored options of each selected group.
                polylineOptionsList.addAll(polylineOptionsMultiList.get(i));
            }
        }
    }

    /**
     * Gives each selected group its own colour, stepping 100000 lower per group: with two groups,
     * the first gets -16200000 and the second -16300000. The same option objects sit in
     * polylineOptionsMultiAllList, so they change there too.
     */
    private void setPolylineOptionsColor() {
        for (int i = 0; i < polylineOptionsMultiList.size(); i++) {
            List<PolylineOptions> pList = polylineOptionsMultiList.get(i);
            mOptionsColor -= 100000;
            for (PolylineOptions option : pList) {
                option.color(mOptionsColor);
            }
        }
        mOptionsColor = -16100000;
    }

    /**
     * Makes one option per line string, with its points as LatLng in order, width 3, the base
     * colour and half opacity, and appends it to the all list.
     */
    private void addLines(List<LineString> lineStrings, boolean isSame) {
        for (LineString lineString : lineStrings) {
            List<Point> points = lineString.coordinates();
            List<LatLng> latLngsList = new ArrayList<>();
            PolylineOptions polylineOptions = new PolylineOptions();
            for (Point point : points) {
                Log.d("SearchResultModel", "point.latitude():" + point.latitude() + " longitude " + point.longitude());
                latLngsList.add(new LatLng(point.latitude(), point.longitude()));
            }
            polylineOptions.width(3);
            polylineOptions.color(-16100000);
            polylineOptions.alpha(0.5f);
            polylineOptions.addAll(latLngsList);
            polylineOptionsAllList.add(polylineOptions);
        }
    }

    /**
     * Builds the same styled options as addLines but returns them in a new list instead of adding
     * them to the all list.
     */
    private List<PolylineOptions> getPolyOptionslist(List<LineString> lineStrings, boolean isSame) {
        List<PolylineOptions> tList = new ArrayList<>();
        for (LineString lineString : lineStrings) {
            List<Point> points = lineString.coordinates();
            List<LatLng> latLngsList = new ArrayList<>();
            PolylineOptions polylineOptions = new PolylineOptions();
            for (Point point : points) {
                Log.d("SearchResultModel", "point.latitude():" + point.latitude() + " longitude " + point.longitude());
                latLngsList.add(new LatLng(point.latitude(), point.longitude()));
            }
            polylineOptions.width(3);
            polylineOptions.color(-16100000);
            polylineOptions.alpha(0.5f);
            polylineOptions.addAll(latLngsList);
            tList.add(polylineOptions);
        }
        return tList;
    }
}
