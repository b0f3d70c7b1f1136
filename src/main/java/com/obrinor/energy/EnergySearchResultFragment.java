/*
 * Runs energy-equipment searches for the result list and feeds results into the inherited list UI
 * page by page. nearbyPoiSearch picks a location-bound or keyword-only request; both build one
 * like filter, on sbzlx when the keyword is a known label and on sbmc otherwise, and hand it to
 * energySearch. energySearch sends the request with the current page, converts returned GeoJSON
 * features to PoiItems and passes them to onNearbyPoiSearchResult, which moves onto the handler's
 * thread and chooses the first-page or more-results callback. mCurrentPage ties the requested page
 * to that choice.
 */
package com.obrinor.energy;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.http.RequestCall;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.utils.MapCode;
import com.obrinor.search.bean.PoiResult;
import com.obrinor.search.energy.search.ElecEquipRequest;
import com.obrinor.search.energy.search.ElecEquipSearch;
import com.obrinor.search.energy.search.bean.And;
import com.obrinor.search.energy.search.bean.EquipFilterBean;
import com.obrinor.search.energy.search.bean.FeatureTotalCollection;
import com.obrinor.search.energy.search.bean.Like;
import com.obrinor.search.fragment.PoiDetailFragment;
import com.obrinor.search.fragment.SearchResultFragment;
import com.obrinor.search.utils.SearchUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EnergySearchResultFragment extends SearchResultFragment {

    /**
     * Page numbering starts at 0; while mCurrentPage equals this value, the next response is
     * treated as the first page.
     */
    private int START_PAGE_COUNT = 0;
    //mCurrentPage 用于页数的异步加载
    private int mCurrentPage = START_PAGE_COUNT;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * 周边搜索时按当前位置查询，否则按关键字查询
     */
    @Override
    public void nearbyPoiSearch() {
        // isAroundSeasrch is inherited state; the around branch reads currentLocation, which must
        // be non-null there.
        if (isAroundSeasrch) {
            energyAroundSearch();
        } else {
            energyKeywordSearch();
        }
    }

    private boolean traversaaspMap(String keyword) {
        Iterator<Map.Entry<String, String>> it = EnergyNearbySearchFragment.equipSbzlxMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getKey().equalsIgnoreCase(keyword)) {
                String value = entry.getValue();
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a label to its code by a case-insensitive key match, e.g. "变电站" gives "30000000"; null
     * means the keyword is not a known label, and callers then match on sbmc.
     */
    private String getKeySbzlx(String keyword) {
        Iterator<Map.Entry<String, String>> it = EnergyNearbySearchFragment.equipSbzlxMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getKey().equalsIgnoreCase(keyword)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Returns the type label for an sbzlx code, or an empty string when the code is unknown.
     */
    private String getSbzlxText(String sbzlx) {
        // The map's codes are all distinct, so at most one label matches; sbzlx must be non-null
        // since equals is called on it.
        for (Map.Entry<String, String> entry : EnergyNearbySearchFragment.equipSbzlxMap.entrySet()) {
            if (sbzlx.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return "";
    }

    private void energyAroundSearch() {
        ElecEquipRequest equipRequest = new ElecEquipRequest();
        equipRequest.setName(keyword);
        // The point comes from currentLocation, not from the address item, so this request is
        // anchored at the user's position.
        equipRequest.setPoint(Point.fromLatLng(currentLocation.getLatitude(),
                currentLocation.getLongitude()));

        EquipFilterBean equipFilterBean = new EquipFilterBean();
        List<And> ands = new ArrayList<>();
        Like like = new Like();
        // Example: keyword "杆塔" yields a like on sbzlx with "1030000"; any other keyword, such as
        // part of a name, yields a like on sbmc with the keyword itself.
        String sbzlx = getKeySbzlx(keyword);
        if (sbzlx == null) {
            like.setField("sbmc");
            like.setValue(keyword);
        } else {
            like.setField("sbzlx");
            like.setValue(sbzlx);
        }

        And and = new And();
        and.setLike(like);
        ands.add(and);
        equipFilterBean.setAnd(ands);

        equipRequest.setEquipFilterBean(equipFilterBean);
        energySearch(equipRequest);
    }

    /**
     * Same single-like filter as energyAroundSearch but with no point, so the request is by
     * keyword only.
     */
    private void energyKeywordSearch() {
        ElecEquipRequest equipRequest = new ElecEquipRequest();
        equipRequest.setName(keyword);
        EquipFilterBean equipFilterBean = new EquipFilterBean();
        List<And> ands = new ArrayList<>();
        Like like = new Like();
        String sbzlx = getKeySbzlx(keyword);
        if (sbzlx == null) {
            like.setField("sbmc");
            like.setValue(keyword);
        } else {
            like.setField("sbzlx");
            like.setValue(sbzlx);
        }
        And and = new And();
        and.setLike(like);
        ands.add(and);
        equipFilterBean.setAnd(ands);
        equipRequest.setEquipFilterBean(equipFilterBean);
        energySearch(equipRequest);
    }

    private void energySearch(ElecEquipRequest equipRequest) {
        // The page is sent as a string, e.g. "0" first; mCurrentPage advances only inside
        // onNearbyPoiSearchResult, so a failed request leaves it unchanged.
        equipRequest.setPage("" + mCurrentPage);
        ElecEquipSearch equipSearch = new ElecEquipSearch();
        equipSearch.search(equipRequest, new RequestCall.HttpCallback() {

            @Override
            public void onResponse(Call call, Response response, String result) throws IOException {

                List<Feature> features = FeatureTotalCollection.fromJson(result).features();
                ArrayList<PoiItem> poiItems = new ArrayList<>();
                if (features != null) {
                    for (Feature feature : features) {
                        // sbmc becomes the title, oid_1 the id (empty when absent), and the
                        // snippet joins the label for sbzlx with MapCode's text for dydj, e.g.
                        // code 30000000 gives "变电站 - " plus that text; an unknown code gives an
                        // empty label, so the snippet starts with " - ".
                        String sbmc = feature.properties().get("sbmc").getAsString();
                        String oid = "";
                        if (feature.properties().get("oid_1") != null) {
                            oid = feature.properties().get("oid_1").getAsString();
                        }
                        String sbzlx = feature.properties().get("sbzlx").getAsString();
                        String shere = getSbzlxText(sbzlx);
                        String info = MapCode.getDydjText(feature.properties().get("dydj").getAsString());
                        Geometry geometry = feature.geometry();
                        // The geometry is cast to Point, so each returned feature must be a Point.
                        LatLonPoint latLonPoint = new LatLonPoint(((Point) geometry).latitude(), ((Point) geometry).longitude());
                        PoiItem poiItem = new PoiItem(oid, latLonPoint, sbmc, shere + " - " + info);
                        // The raw sbzlx code is kept as the item's type code next to the label in
                        // the snippet.
                        poiItem.setTypeCode(sbzlx);
                        poiItems.add(poiItem);
                    }
                }

                // 0 means items were found and -1 means none; an empty or null features list both
                // give -1.
                int code = 0;
                if (poiItems.size() == 0) {
                    code = -1;
                }
                PoiResult poiResult = new PoiResult(10, poiItems);

                onNearbyPoiSearchResult(poiResult, code);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; no result callback runs and the page counter stays
                // put.
                Log.i("test_test", e.getMessage() + "");
                e.printStackTrace();
            }
        });

    }

    /**
     * 附近查询的回调接口，得到附近的搜索结果
     *
     * @param result
     * @param code
     */
    public void onNearbyPoiSearchResult(final PoiResult result, final int code) {
        // Posting moves the list update onto the handler's looper, whatever thread the HTTP
        // callback arrives on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    // The first response replaces the list via onNearbySearchResults, later ones
                    // append via onNearbyMoreSearchResults. Example: after two responses
                    // mCurrentPage is 2, so the next request asks for page "2".
                    if (mCurrentPage == START_PAGE_COUNT) {
                        onNearbySearchResults(result, code);
                    } else {
                        onNearbyMoreSearchResults(result, code);
                    }
                    mCurrentPage++;
                }
                Log.d("SearchResultPresent", "onNearbyPoiSearchResult mCurrentPage:" + mCurrentPage);
            }
        });
    }

    @Override
    public void startToPoiDetailFragment(PoiItem poiItem, int flag, final LatLonPoint currentLocation,
                                         boolean mSearchIsOpen, boolean isFromSuggest) {
        // Sends the PoiItem and its AddressItem form to PoiDetailFragment with the energy flag;
        // marker list and marker map go along only when isFromSuggest is set, and keyword travels
        // as poi_sort_name.
        AddressItem addressItem = SearchUtils.poiItemToAddressItem(poiItem);
        Bundle mArgument = new Bundle();
        mArgument.putParcelable("current_location", currentLocation);
        mArgument.putParcelable("AddressItem", addressItem);
        mArgument.putParcelable("PoiItem", poiItem);
        mArgument.putBoolean("intent_poi_detail_is_energy", true);
        if (isFromSuggest) {
            mArgument.putSerializable("detail_marker_options_list", markerOptionsList);
            mArgument.putSerializable("detail_marker_poiitem_map", markerPoiItemMap);
        }
        mArgument.putString("poi_sort_name", keyword);
        NodeFragment poiDetailFragment = new PoiDetailFragment();
        poiDetailFragment.setArguments(mArgument);
        startFragmentForResult(poiDetailFragment, 100);
    }
}
