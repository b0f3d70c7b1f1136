/*
 * Fetches download details for one city and one data type, writes them into the given
 * OfflineMapCity, and reports the outcome to a Handler. run() builds a JSON request keyed by the
 * city's adcode, registers a listener on DownloadSearch and calls downloadCity(). The listener
 * takes the POI, route or map part of each result according to fromType and copies its URL, size,
 * file name and MD5 into the city; for map data it also stores the target version in the all-city
 * table. Message code 66 is sent after a result, 67 on failure or exception, each with the city as
 * obj and fromType in the data Bundle.
 */
package cn.renrevan.offline.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.renrevan.api.services.offlinemap.DownloadSearch;
import cn.renrevan.api.services.offlinemap.model.DownloadResult;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.controller.AllCityRouteController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.init.BaseDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InitThread extends Thread {
    private String TAG = "OfflineManager";
    private OfflineMapCity fileBean;
    private String type;
    private String fromType;
    private Context mContext;
    private Handler mHandler;

    public InitThread(OfflineMapCity city, String type, String fromType, Context mContext, Handler mHandler) {
        this.fileBean = city;
        this.type = type;
        this.fromType = fromType;

        this.mContext = mContext;
        this.mHandler = mHandler;
    }


    public void run() {
        try {
            final DownloadSearch downloadSearch = new DownloadSearch(mContext);
            Map<String, Object> params = new HashMap<>();
            Map<String, String> params1 = new HashMap<>();
            // The request maps the adcode to an object whose keys m1 to m5 are all "0", e.g.
            // {"<adcode>":{"m1":"0",…,"m5":"0"}}.
            params1.put("m1", "0");
            params1.put("m2", "0");
            params1.put("m3", "0");
            params1.put("m4", "0");
            params1.put("m5", "0");
            // With a null city the request body is the empty object "{}".
            if (fileBean != null) {
                params.put(fileBean.getAdCode().toString(), params1);
            }
            downloadSearch.setOnDownloadListener(new DownloadSearch.OnDownloadListener() {
                @Override
                public void onResult(DownloadResult result) {
                    // A missing or empty result list still sends message 66 with the city left
                    // unchanged.
                    if (result != null && result.getResultValue() != null && result.getResultValue().size() > 0) {
                        // Every matching entry writes the same city fields, so with several
                        // entries the last one wins.
                        for (int i = 0; i < result.getResultValue().size(); i++) {
                            DownloadResult.ResultValue city = result.getResultValue().get(i);
                            if (city != null && fromType != null) {
                                if (fromType.equals(OfflineParams.OFFLINE_POI) && city.getPoi() != null) {
                                    // The "aegis:/" prefix of the update URL is replaced by the
                                    // base download URL; a blank zip size becomes 0, while a
                                    // non-numeric one throws NumberFormatException out of
                                    // onResult.
                                    fileBean.setBaseUrl(city.getPoi().getUpdate_url().replace("aegis:/", BaseDatabaseHelper.OFFLINE_DOWNLOAD_BASE_URL));
                                    fileBean.setMapSize(TextUtils.isEmpty(city.getPoi().getZip_size()) ? 0 : Long.parseLong(city.getPoi().getZip_size()));
                                    fileBean.setFileName(city.getPoi().getDurl());
                                    fileBean.setMd5(city.getPoi().getMd5());

                                } else if (fromType.equals(OfflineParams.OFFLINE_ROUTE) && city.getRoute() != null) {

                                    fileBean.setBaseUrl(city.getRoute().getUpdate_url().replace("aegis:/", BaseDatabaseHelper.OFFLINE_DOWNLOAD_BASE_URL));
                                    fileBean.setMapSize(TextUtils.isEmpty(city.getRoute().getZip_size()) ? 0 : Long.parseLong(city.getRoute().getZip_size()));
                                    fileBean.setFileName(city.getRoute().getDurl());
                                    fileBean.setMd5(city.getRoute().getMd5());
                                } else if (fromType.equals(OfflineParams.OFFLINE_MAP) && city.getMap() != null) {

                                    fileBean.setBaseUrl(city.getMap().getUpdate_url().replace("aegis:/", BaseDatabaseHelper.OFFLINE_DOWNLOAD_BASE_URL));
                                    fileBean.setMapSize(TextUtils.isEmpty(city.getMap().getZip_size()) ? 0 : Long.parseLong(city.getMap().getZip_size()));
                                    fileBean.setFileName(city.getMap().getDurl());
                                    fileBean.setMd5(city.getMap().getMd5());
                                    // Only map data records a version: a row keyed by the result's
                                    // adcode is inserted or updated, and the version is set on it
                                    // and on the city only when the target version's sgs value is
                                    // non-empty.
                                    AllCityCompile route = new AllCityCompile();
                                    route.setAdCode(city.getAdcode());
                                    try {
                                        if (city.getMap() != null && city.getMap().getTarget_version() != null && !TextUtils.isEmpty(city.getMap().getTarget_version().getSgs())) {

                                            route.setVersion(city.getMap().getTarget_version().getSgs());
                                            fileBean.setMapVersion(city.getMap().getTarget_version().getSgs());
                                        }
                                        AllCityRouteController.getInstance(mContext).insertOrUpdate(route);
                                    } catch (DBException e) {
                                        // A database failure is only logged; the city fields are
                                        // already set and message 66 still follows.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    messageOrEventBus(fileBean, fromType, 66);
                }

                @Override
                public void onFailure(Throwable e) {
                    messageOrEventBus(fileBean, fromType, 67);
                    e.printStackTrace();
                }
            });
            // The outcome is delivered through the listener set above, not through a return value.
            downloadSearch.downloadCity(new JSONObject(params).toString(), BaseDatabaseHelper.OFFLINE_DOWNLOAD_BASE_URL);
        } catch (Exception e) {
            // Errors thrown while setting up or sending the request send 67, the same code as
            // onFailure.
            messageOrEventBus(fileBean, fromType, 67);
            e.printStackTrace();
        }
    }


    /**
     * Nothing is sent when no Handler was given; the city travels as the message object and the
     * type under the "fromType" key.
     */
    private void messageOrEventBus(OfflineMapCity city, String fromType, int collectState) {
        Message msg = new Message();
        msg.what = collectState;
        msg.obj = city;
        Bundle bundle = new Bundle();
        bundle.putString("fromType", fromType);
        msg.setData(bundle);
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }


}
