/*
 * Lets the user pick a point by moving the map. Once the map is ready it listens for camera idle,
 * and each idle sends the screen centre to the bottom bar, which looks up nearby places. Tapping a
 * listed place moves the camera there, and that triggers a new lookup. Confirming builds a NaviPoi
 * from the chosen item, or from the centre when there is no item, returns it with result code -1
 * and finishes.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.Constants.SelectPoiFromMapFragment.SelectFor;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.model.ChoosePoiListItem;
import com.obrinor.renrevan.widget.ChoosePointBottomBar;

/**
 * 地图选点：拖动地图，屏幕中心点逆地理编码后在底栏列出附近地点；确认后以 "select_poi"（NaviPoi，
 * 选中地点时另带 "POIID"）返回给调用页面
 */
public class SelectPoiFromMapFragment extends NodeFragment implements ChoosePointBottomBar.BottomBarCallListener {

    private RenreVan mRenreVan;
    private ChoosePointBottomBar mBottomBar;
    /**
     * Held in a field so onDestroyView can remove the same listener instance that was added.
     */
    private final RenreVan.OnCameraIdleListener mIdleListener = this::requestCenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_select_poi_from_map_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.app_include_top_bar_back).setOnClickListener(v -> finish());
        ((android.widget.TextView) view.findViewById(R.id.app_include_top_bar_title)).setText("地图选点");
        mBottomBar = view.findViewById(R.id.select_poi_bottom_bar);
        // A missing argument yields -1, and any value outside the enum's ordinals falls back to
        // DEFAULT_POI.
        int selectFor = getArguments() == null ? -1 : getArguments().getInt("SelectPoiFor", -1);
        mBottomBar.setSelectType(selectFor >= 0 && selectFor < SelectFor.values().length
                ? SelectFor.values()[selectFor] : SelectFor.DEFAULT_POI);
        mBottomBar.registerCallback(this);
        ((MapContainerInterface) getActivity()).getMapContainer().getMapView().getMapAsync(map -> {
            mRenreVan = map;
            map.addOnCameraIdleListener(mIdleListener);
            // Requests once right away, because no idle event may arrive until the user moves the
            // map.
            requestCenter();
        });
    }

    private void requestCenter() {
        // Does nothing until the map is ready, and does nothing once the view is gone, since idle
        // events can still arrive then.
        if (mRenreVan == null || mRenreVan.getCameraPosition() == null || getView() == null) {
            return;
        }
        LatLng center = mRenreVan.getCameraPosition().target;
        mBottomBar.requestPoint(new LatLonPoint(center.getLatitude(), center.getLongitude()));
    }

    @Override
    public void onClick(View view, String name, ChoosePoiListItem item) {
        NaviPoi poi;
        Bundle data = new Bundle();
        // A tapped place with coordinates takes priority. POIID is added only when the item has a
        // non-empty id.
        if (item != null && item.mPoint != null) {
            poi = new NaviPoi(item.mPoint.longitude(), item.mPoint.latitude(), item.mPoiName);
            poi.setAddress(item.mAddress);
            poi.setId(item.mPoiId);
            if (!TextUtils.isEmpty(item.mPoiId)) {
                data.putString("POIID", item.mPoiId);
            }
        } else {
            // Uses the current camera centre and needs mRenreVan to have been set by the map
            // callback. A blank name gets the label 地图选点, while the address keeps the raw name.
            LatLng center = mRenreVan.getCameraPosition().target;
            poi = new NaviPoi(center.getLongitude(), center.getLatitude(), TextUtils.isEmpty(name) ? "地图选点" : name);
            poi.setAddress(name);
        }
        data.putParcelable("select_poi", poi);
        // -1 has the same value as Activity.RESULT_OK. The caller reads the place from select_poi.
        setResult(-1, data);
        finish();
    }

    @Override
    public void onItemClick(View v, int position, Point point) {
        if (mRenreVan != null && point != null) {
            mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(point.latitude(), point.longitude())));
        }
    }

    @Override
    public void onDestroyView() {
        if (mRenreVan != null) {
            mRenreVan.removeOnCameraIdleListener(mIdleListener);
        }
        // Cancels the bottom bar's pending lookups so their results do not arrive after the view
        // is torn down.
        mBottomBar.cancleNetWork();
        super.onDestroyView();
    }
}
