/*
 * Energy version of the suggestion screen: typed text triggers an equipment search by name, and
 * each returned feature becomes a Tip in the suggestion adapter, though the list view showing it
 * is hidden. Choosing a tip or history entry opens PoiDetailFragment flagged as energy, while a
 * full search opens EnergySearchResultFragment with the bundle the base screen builds. History is
 * saved as HistoryBean type 10 for plain keywords and type 11 for tips, and read back from the
 * energy history list. Detail launches carry getAction, which EnergyAroundFragment overrides.
 */
package com.obrinor.energy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.http.RequestCall;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.common.utils.MapCode;
import com.obrinor.search.bean.HistoryBean;
import com.obrinor.search.energy.search.ElecEquipRequest;
import com.obrinor.search.energy.search.ElecEquipSearch;
import com.obrinor.search.energy.search.bean.FeatureTotalCollection;
import com.obrinor.search.fragment.PoiDetailFragment;
import com.obrinor.search.fragment.SuggestionFragment;
import com.obrinor.search.utils.SearchUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EnergySuggestFragment extends SuggestionFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Hidden after the base setup; energySearch below still fills the adapter even though the
        // list is not shown.
        super.onViewCreated(view, savedInstanceState);
        //能源搜索不显示输入提示列表
        rcySearchSuggestListView.setVisibility(View.GONE);
    }


    /**
     * 通过能源类型关键字获取输入提示的listview
     *
     * @param newText       用户输入的查询关键词
     * @param locationPoint
     */
    @Override
    protected void energySearch(String newText, LatLonPoint locationPoint) {
        ElecEquipSearch equipSearch = new ElecEquipSearch();
        // Only the name is set, with no point, filter or page, unlike the requests of the result
        // screen.
        ElecEquipRequest equipRequest = new ElecEquipRequest();
        equipRequest.setName(newText);
        equipSearch.search(equipRequest, new RequestCall.HttpCallback() {

            @Override
            public void onResponse(Call call, Response response, String responseString) throws IOException {
                List<Feature> features = FeatureTotalCollection.fromJson(responseString).features();
                List<Tip> tips = new ArrayList<>();
                if (features != null) {
                    for (Feature feature : features) {
                        Tip tip = new Tip();
                        String sbmc = feature.properties().get("sbmc").getAsString();
                        tip.setName(sbmc);
                        Geometry geometry = feature.geometry();
                        // Only Point geometries give the tip a position; others leave it without
                        // one, which insertOrReplaceSearchHistory(Tip) checks for.
                        if (geometry instanceof Point) {
                            Point point = (Point) geometry;
                            LatLonPoint latLonPoint = new LatLonPoint(point.latitude(), point.longitude());
                            tip.setPostion(latLonPoint);
                        }
                        String sbzlx = "";
                        // Looks the code up in MapCode.equipSbzlxMap by value with no break, so if
                        // several labels shared a code the last one iterated would win; no match
                        // leaves an empty label and an address starting with " - ".
                        for (Map.Entry<String, String> entry : MapCode.equipSbzlxMap.entrySet()) {
                            if (entry.getValue().equals(feature.properties().get("sbzlx").getAsString())) {
                                sbzlx = entry.getKey();
                            }
                        }
                        String info = MapCode.getDydjText(feature.properties().get("dydj").getAsString());
                        tip.setTypeCode(feature.properties().get("sbzlx").getAsString());
                        tip.setAddress(sbzlx + " - " + info);
                        if (feature.properties().get("oid_1") != null) {
                            tip.setID(feature.properties().get("oid_1").getAsString());
                        }
                        tips.add(tip);
                    }
                }
                // Each response replaces the adapter's whole contents, so an empty or null feature
                // list clears all tips.
                mSearchSuggestionAdapter.clear();
                mSearchSuggestionAdapter.addAll(tips);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    protected void insertOrReplaceSearchHistory(String input_keyword, String adcode, String district) {
        // Stores only the typed keyword, as type 10; adcode and district are not recorded.
        HistoryBean historyBean = new HistoryBean();
        historyBean.setKeyword(input_keyword);
        historyBean.setType(10);
        mPresenter.saveSearchHistory(historyBean);
    }

    @Override
    protected void insertOrReplaceSearchHistory(Tip tip) {
        // Type 11 records the tip's name, address text, id, sbzlx type code and, when present, its
        // position.
        HistoryBean historyBean = new HistoryBean();
        historyBean.setKeyword(tip.getName());
        historyBean.setAddress(tip.getAddress());
        historyBean.setType(11);
        historyBean.setOid(tip.getPoiID());
        // Only tips that have a point get a position; tips built from non-Point geometries
        // have none.
        if (tip.getPoint() != null) {
            historyBean.setPostion(new LatLonPoint(tip.getPoint().getLatitude(),
                    tip.getPoint().getLongitude()));
        }
        historyBean.setSbzlx(tip.getTypeCode());
        mPresenter.saveSearchHistory(historyBean);
    }

    @Override
    protected List<SearchHistoryInfo> getHistoryInfos() {
        // Reads the same energy history list that EnergyNearbySearchFragment uses.
        return mPresenter.getEnergyHistoryInfos();
    }

    @Override
    public String getSearchTxt() {
        return "查找电力设备";
    }

    /**
     * 打开能源设备详情界面
     */
    @Override
    public void startEnergyFragment(Tip tip, LatLonPoint currentLocation) {
        // Opened with startFragment, so no result returns, whereas the history variant below uses
        // startFragmentForResult with code 202; both pass getAction(), so EnergyAroundFragment's
        // override reaches the detail screen.
        Bundle mArgument = new Bundle();
        mArgument.putParcelable("current_location", currentLocation);
        AddressItem addressItem = SearchUtils.tipToAddressItem(tip);
        mArgument.putString("aegis.action.KEY", getAction());
        mArgument.putParcelable("AddressItem", addressItem);
        mArgument.putBoolean("intent_poi_detail_is_energy", true);
        NodeFragment poiDetailFragment = new PoiDetailFragment();
        poiDetailFragment.setArguments(mArgument);
        startFragment(poiDetailFragment);
    }

    @Override
    public void startEnergyFragment(SearchHistoryInfo historyInfo, LatLonPoint currentLocation) {
        Bundle mArgument = new Bundle();
        mArgument.putParcelable("current_location", currentLocation);
        AddressItem addressItem = SearchUtils.infoToAddressItem(historyInfo);
        mArgument.putParcelable("AddressItem", addressItem);
        mArgument.putBoolean("intent_poi_detail_is_energy", true);
        mArgument.putString("aegis.action.KEY", getAction());
        NodeFragment poiDetailFragment = new PoiDetailFragment();
        poiDetailFragment.setArguments(mArgument);
        startFragmentForResult(poiDetailFragment, 202);
    }

    /**
     * 启动能源搜索结果界面
     */
    @Override
    public void energyStartSearchResultFragment(Bundle mArgument) {
        // The caller's bundle is used unchanged; request code 202 matches the history detail
        // launch.
        NodeFragment searchResultFragment = new EnergySearchResultFragment();
        searchResultFragment.setArguments(mArgument);
        startFragmentForResult(searchResultFragment, 202);
    }
}
