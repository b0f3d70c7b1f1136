/*
 * Stacks a horizontal list of kind names over a vertical list of nearby places. Tapping a kind, or
 * calling init, runs a nearby search for that keyword around the POI and refills the result list;
 * tapping a result is passed on to the listener. setPoiItem must come before init, because search
 * gives up without a POI location and init is the only automatic search. Each search records its
 * keyword so that only the answer for the newest one is shown.
 */
package com.obrinor.search.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.poisearch.PoiResult;
import cn.renrevan.api.services.poisearch.PoiSearch;

import com.obrinor.search.R;
import com.obrinor.search.adapter.PoiDetailSearchAdapter;
import com.obrinor.search.adapter.PoiDetailSuggestTopTipAdapter;
import com.obrinor.search.fragment.model.NearbySearchRequest;
import com.obrinor.search.module.SearchModuleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "Nearby" block of the POI detail sheet: a row of kinds (food, hotels... or equipment kinds on
 * the energy map) and the places of the chosen kind around the POI.
 */
public class PoiDetailContentView extends LinearLayout {
    /**
     * Passed unchanged as the search radius around the POI's point.
     */
    private static final int RADIUS = 3000;
    private final List<String> mKinds = new ArrayList<>();
    private final PoiDetailSuggestTopTipAdapter mKindAdapter;
    private final PoiDetailSearchAdapter mResultAdapter;
    private PoiItem mPoiItem;
    /** The kind last asked for; an answer for an earlier kind is dropped. */
    private String mKeyword;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(PoiItem item, int position);
    }

    public PoiDetailContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        RecyclerView kinds = new RecyclerView(context);
        kinds.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mKindAdapter = new PoiDetailSuggestTopTipAdapter(context, mKinds);
        mKindAdapter.setOnSuggestTopTipItemClick(new PoiDetailSuggestTopTipAdapter.OnSuggestTopTipItemClick() {
            @Override
            public void onTopTipItemClick(String text) {
                search(text);
            }
        });
        kinds.setAdapter(mKindAdapter);
        addView(kinds, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView results = new RecyclerView(context);
        results.setLayoutManager(new LinearLayoutManager(context));
        mResultAdapter = new PoiDetailSearchAdapter(context);
        mResultAdapter.setOnItemClickListener(new PoiDetailSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PoiItem poiItem, int position) {
                // The click is forwarded only when a listener has been set; otherwise it is
                // dropped.
                if (mListener != null) {
                    mListener.onItemClick(poiItem, position);
                }
            }
        });
        results.setAdapter(mResultAdapter);
        addView(results, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setPoiItem(PoiItem poiItem) {
        mPoiItem = poiItem;
        // Changing the POI does not rerun a search, so the list keeps the last results until the
        // next kind tap or init call.
        mResultAdapter.setPoiItem(poiItem);
    }

    /**
     * Fills the kinds (equipment kinds when isEnergy) and searches the first one around the POI.
     */
    public void init(boolean isEnergy) {
        // Cleared first so that a repeated call replaces the kinds instead of appending to them.
        mKinds.clear();
        mKinds.addAll(Arrays.asList(getResources().getStringArray(
                isEnergy ? R.array.elec_names : R.array.poi_detail_nearby_names)));
        mKindAdapter.init();
        // With an empty array no search runs, and the result list is not cleared.
        if (!mKinds.isEmpty()) {
            search(mKinds.get(0));
        }
    }

    private void search(final String keyword) {
        // Recorded before anything else, so even a search that stops early below makes every
        // answer still in flight stale.
        mKeyword = keyword;
        mResultAdapter.clear();
        // Without a POI or its point, the list stays empty and no request is sent.
        if (mPoiItem == null || mPoiItem.getLatLonPoint() == null) {
            return;
        }
        NearbySearchRequest request = new NearbySearchRequest();
        request.setKeyword(keyword);
        request.setPoint(mPoiItem.getLatLonPoint());
        request.setRadius(RADIUS);
        // Only the first page is requested.
        request.setPageNum(1);
        new SearchModuleUtils(getContext()).nearbyPoiSearch(request, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Answers for any keyword but the newest are dropped. Two searches for the same
                // keyword both pass, and the clear below keeps the second from adding to the
                // first.
                if (!keyword.equals(mKeyword)) {
                    return;
                }
                mResultAdapter.clear();
                // rCode is not checked: any answer with a POI list fills the adapter, and an
                // answer without one leaves it empty.
                if (result != null && result.getPois() != null) {
                    mResultAdapter.addAll(result.getPois());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
    }
}
