/*
 * Energy-equipment version of the nearby search screen: it replaces the general category grid with
 * eight equipment tiles, and each tile click or history keyword opens EnergySearchResultFragment
 * with the tile label as the keyword. equipSbzlxMap links those same labels to sbzlx codes, and
 * EnergySearchResultFragment looks keywords up in it to choose between an sbzlx filter and an sbmc
 * match. Tapping the search bar opens EnergyAroundFragment instead, and a history detail opens
 * PoiDetailFragment flagged as energy. The inherited address item and current location are
 * forwarded to every screen it opens.
 */
package com.obrinor.energy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.search.bean.HistoryBean;
import com.obrinor.search.fragment.NearbySearchFragment;
import com.obrinor.search.fragment.PoiDetailFragment;
import com.obrinor.search.utils.SearchUtils;
import com.obrinor.renrevan.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;

public class EnergyNearbySearchFragment extends NearbySearchFragment {

    /**
     * Keys must stay identical to the tile labels set in initType, because a tile click sends its
     * label as the keyword and EnergySearchResultFragment matches keywords against these keys
     * case-insensitively; a label missing here makes that search fall back to an sbmc match. The
     * map is public, static and mutable, so a change is seen by every reader.
     */
    public static HashMap<String, String> equipSbzlxMap = new HashMap<String, String>() {{
        put("电厂", "30000003");
        put("变电站", "30000000");
        put("配电站", "30000005");
        put("箱式变", "32300000");
        put("开关站", "30000004");
        put("环网柜", "32400000");
        put("电缆分支箱", "20400000");
        put("杆塔", "1030000");
    }};

    /**
     * Tile views for two rows of four; they stay null until initType runs, and onClick recognises
     * a tile by reference comparison against them.
     */
    private View type_item_1_1, type_item_1_2, type_item_1_3, type_item_1_4;
    private View type_item_2_1, type_item_2_2, type_item_2_3, type_item_2_4;

    @Override
    public void initView() {
        //隐藏非能源类型数据
        typesLayout.setVisibility(View.GONE);
        energyTypesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initType() {
        // Every tile is an included layout with the same child ids type_item_icon and
        // type_item_name, so icon and label are looked up inside the tile view rather than from
        // the root; the label set here is what onClick later reads back as the keyword.
        type_item_1_1 = findViewById(R.id.type_item_1_1);
        ImageView type_item_1_1_icon = type_item_1_1.findViewById(R.id.type_item_icon);
        type_item_1_1_icon.setImageDrawable(getDrawable("type_power_plant"));
        TextView type_item_1_1_name = type_item_1_1.findViewById(R.id.type_item_name);
        type_item_1_1_name.setText("电厂");

        type_item_1_2 = findViewById(R.id.type_item_1_2);
        ImageView type_item_1_2_icon = type_item_1_2.findViewById(R.id.type_item_icon);
        type_item_1_2_icon.setImageDrawable(getDrawable("type_substation"));
        TextView type_item_1_2_name = type_item_1_2.findViewById(R.id.type_item_name);
        type_item_1_2_name.setText("变电站");

        type_item_1_3 = findViewById(R.id.type_item_1_3);
        ImageView type_item_1_3_icon = type_item_1_3.findViewById(R.id.type_item_icon);
        type_item_1_3_icon.setImageDrawable(getDrawable("type_distribution_station"));
        TextView type_item_1_3_name = type_item_1_3.findViewById(R.id.type_item_name);
        type_item_1_3_name.setText("配电站");

        type_item_1_4 = findViewById(R.id.type_item_1_4);
        ImageView type_item_1_4_icon = type_item_1_4.findViewById(R.id.type_item_icon);
        type_item_1_4_icon.setImageDrawable(getDrawable("type_box_type_substation"));
        TextView type_item_1_4_name = type_item_1_4.findViewById(R.id.type_item_name);
        type_item_1_4_name.setText("箱式变");

        type_item_2_1 = findViewById(R.id.type_item_2_1);
        ImageView type_item_2_1_icon = type_item_2_1.findViewById(R.id.type_item_icon);
        type_item_2_1_icon.setImageDrawable(getDrawable("type_switch_yard"));
        TextView type_item_2_1_name = type_item_2_1.findViewById(R.id.type_item_name);
        type_item_2_1_name.setText("开关站");

        type_item_2_2 = findViewById(R.id.type_item_2_2);
        ImageView type_item_2_2_icon = type_item_2_2.findViewById(R.id.type_item_icon);
        type_item_2_2_icon.setImageDrawable(getDrawable("type_ring_website"));
        TextView type_item_2_2_name = type_item_2_2.findViewById(R.id.type_item_name);
        type_item_2_2_name.setText("环网柜");

        type_item_2_3 = findViewById(R.id.type_item_2_3);
        ImageView type_item_2_3_icon = type_item_2_3.findViewById(R.id.type_item_icon);
        type_item_2_3_icon.setImageDrawable(getDrawable("type_cable_branch_box"));
        TextView type_item_2_3_name = type_item_2_3.findViewById(R.id.type_item_name);
        type_item_2_3_name.setText("电缆分支箱");

        type_item_2_4 = findViewById(R.id.type_item_2_4);
        ImageView type_item_2_4_icon = type_item_2_4.findViewById(R.id.type_item_icon);
        type_item_2_4_icon.setImageDrawable(getDrawable("type_tower"));
        TextView type_item_2_4_name = type_item_2_4.findViewById(R.id.type_item_name);
        type_item_2_4_name.setText("杆塔");

        // The fragment itself is the click listener for all eight tiles; see onClick.
        type_item_1_1.setOnClickListener(this);
        type_item_1_2.setOnClickListener(this);
        type_item_1_3.setOnClickListener(this);
        type_item_1_4.setOnClickListener(this);

        type_item_2_1.setOnClickListener(this);
        type_item_2_2.setOnClickListener(this);
        type_item_2_3.setOnClickListener(this);
        type_item_2_4.setOnClickListener(this);
    }

    @Override
    protected List<SearchHistoryInfo> getHistoryInfos() {
        // Reads the presenter's energy history list instead of the base screen's list.
        return mPresenter.getEnergyHistoryInfos();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for its own views; the check below acts only on the eight
        // tiles and ignores any other view.
        super.onClick(v);
        if (v == type_item_1_1 || v == type_item_1_2 || v == type_item_1_3 || v == type_item_1_4
                || v == type_item_2_1 || v == type_item_2_2 || v == type_item_2_3 || v == type_item_2_4) {
            TextView type_item_name = v.findViewById(R.id.type_item_name);
            // The displayed label, e.g. 变电站, becomes the keyword; turning it into a code is left
            // to the result screen.
            startToSearchResultFragment(type_item_name.getText().toString());
        }
    }

    @Override
    protected void startToSearchResultFragmentFromHistroy(String key) {
        // A history keyword opens the same result screen as a tile click, so a saved 变电站 entry
        // reruns that type search.
        startToSearchResultFragment(key);
    }

    @Override
    protected void startToSearchFragment() {
        // Opens EnergyAroundFragment for typed input with the nearby-search action, address item
        // and current location, using request code 67 like startToSearchResultFragment.
        Bundle mArgument = new Bundle();
        mArgument.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
        mArgument.putParcelable("AddressItem", addressItem);
        mArgument.putParcelable("current_location", currentLocation);
        NodeFragment aroundFragment = new EnergyAroundFragment();
        aroundFragment.setArguments(mArgument);
        startFragmentForResult(aroundFragment, 67);
    }

    private void startToSearchResultFragment(String key) {
        Bundle mArgument = new Bundle();
        mArgument.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
        // Both energy_search_sbzlx and poi_sort_name receive the label itself, not its code from
        // equipSbzlxMap.
        mArgument.putString("energy_search_sbzlx", key);
        mArgument.putString("poi_sort_name", key);
        mArgument.putParcelable("AddressItem", addressItem);
        mArgument.putParcelable("current_location", currentLocation);
        NodeFragment searchResultFragment = new EnergySearchResultFragment();
        searchResultFragment.setArguments(mArgument);
        startFragmentForResult(searchResultFragment, 67);
    }

    /**
     * 展示onclick或历史记录item点击的时候展示详情界面
     */
    @Override
    public void entryPoiDetailFragment(SearchHistoryInfo historyInfo) {
        // The name and address copied here survive only if JSON parsing fails; on success
        // addressItem is replaced by the one built from the HistoryBean.
        AddressItem addressItem = new AddressItem();
        String featureName = historyInfo.getName();
        addressItem.setFeatureName(featureName);
        String featureAddress = historyInfo.getAddress();
        addressItem.setFormatAddress(featureAddress);
        String feature = historyInfo.getFeature();
        try {
            Gson gson = new Gson();
            // The feature text holds either a HistoryBean JSON object or a plain
            // latitude,longitude pair; text that is not a JSON object raises JsonSyntaxException
            // and falls through to the pair parser.
            HistoryBean historyBean = gson.fromJson(feature, HistoryBean.class);
            addressItem = SearchUtils.histroyBeanToAddressItem(historyBean);
        } catch (NumberFormatException | JsonSyntaxException e) {
            try {
                // Example: "30.5,114.3" gives latitude 30.5 and longitude 114.3, in that order; a
                // parse failure is logged and stops before any later coordinate is set, so the
                // item keeps its name, address and any coordinate already parsed.
                String[] inofs = feature.split(",");
                double latitude = Double.parseDouble(inofs[0]);
                addressItem.setLatitude(latitude);
                double longitude = Double.parseDouble(inofs[1]);
                addressItem.setLongitude(longitude);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        Bundle mArgument = new Bundle();
        mArgument.putParcelable("current_location", currentLocation);
        mArgument.putParcelable("AddressItem", addressItem);
        // Flags the detail screen as an energy item, as the other energy launches do; it is opened
        // with startFragment, so no result comes back here.
        mArgument.putBoolean("intent_poi_detail_is_energy", true);
        NodeFragment poiDetailFragment = new PoiDetailFragment();
        poiDetailFragment.setArguments(mArgument);
        startFragment(poiDetailFragment);
    }
}
