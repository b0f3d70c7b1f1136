/*
 * Shows the offline download tabs in "offline_route" mode, preselecting a city derived from the
 * device's last known location. When a location exists, the tab view is set up only inside the
 * reverse-geocode callback, with a code built from the result's adCode. When there is no location,
 * or the lookup yields no address, it starts with an empty city code. onDestroy forwards to the
 * tab view only if it was ever initialised.
 */
package com.obrinor.renrevan.offline.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.offline.widget.OfflineDownloadTabView;

import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.renrevan.R;

public class OfflineRouteActivity extends BaseActivity {

    /**
     * Assigned only when init runs, which can be after the geocode callback arrives; until then it
     * is null.
     */
    private OfflineDownloadTabView offlineDownloadTabView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_offline_activity);
        RenreVanLocationClient location = RenreVanLocationClient.getInstance(getApplicationContext());
        Location lastLocation = location.getLastKnownLocation();
        if (lastLocation != null) {
            LatLonPoint latLonPoint = new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
            SearchModuleUtils searchModuleUtils = new SearchModuleUtils(OfflineRouteActivity.this);
            // Only the reverse-geocode callback drives setup; forward-geocode results are ignored.
            searchModuleUtils.resGeoLocation(latLonPoint, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    String cityCode = "";
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        String adCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                        // Keeps the first four digits of adCode and appends "00": "123456" becomes
                        // "123400".
                        cityCode = adCode.substring(0, 4) + "00";
                    }
                    offlineDownloadTabView = findViewById(R.id.offline_tab_view);
                    offlineDownloadTabView.init("offline_route", cityCode);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        } else {
            offlineDownloadTabView = findViewById(R.id.offline_tab_view);
            offlineDownloadTabView.init("offline_route", "");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the activity closing before the geocode callback assigned the tab view.
        if (offlineDownloadTabView != null) {
            offlineDownloadTabView.onDestroy();
        }
    }
}
