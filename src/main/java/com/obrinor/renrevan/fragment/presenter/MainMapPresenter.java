/*
 * Connects the main map screen to saved places and to weather. Adding, deleting and checking a
 * place go through CollectDaoManager, keyed by the feature's JSON text or, when there is no
 * feature, by the address item's name. Deletion then finds the stored record through the collect
 * model and removes it by cloud uuid or by local id, depending on login state. Results reach the
 * screen through view callbacks, and weather lookups pass view methods to WeatherHelper as
 * callbacks. Database errors are printed and swallowed, so callers never see that exception.
 */
package com.obrinor.renrevan.fragment.presenter;

import android.content.Context;

import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.db.DBException;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.renrevan.favorite.db.CollectDaoManager;
import com.obrinor.renrevan.favorite.model.CollectModel;
import com.obrinor.renrevan.favorite.model.ICollectModel;
import com.obrinor.renrevan.fragment.view.IMainMapView;
import com.obrinor.renrevan.weather.helper.WeatherHelper;

import java.util.Date;
import java.util.List;

/**
 * 主页面导航页面逻辑
 */
public class MainMapPresenter extends BasePresenter<IMainMapView, ICollectModel>
        implements IMainMapPresenter {
    /**
     * Used to reach the CollectDaoManager instance in each collection call.
     */
    private Context mContext;
    /**
     * Collect model from CollectModel.getInstance; it serves record listing and deletion by id,
     * and getModel hands it to the base presenter.
     */
    private ICollectModel mMode;
    private IMainMapView mView;
    private WeatherHelper weatherHelper;

    @Override
    protected ICollectModel getModel() {
        return mMode;
    }

    @Override
    protected IMainMapView getMvpView() {
        return mView;
    }

    public MainMapPresenter(Context context, IMainMapView iMainMapView) {
        mContext = context;
        mMode = CollectModel.getInstance(context);
        mView = iMainMapView;
        weatherHelper = new WeatherHelper(context);
    }

    public  void addCollection(AddressItem mAddressItem, Feature feature) {
        CollectDaoManager mCollectDaoManager = CollectDaoManager.getInstance(mContext);

        try {
            // Lookup key is the feature's JSON when a feature is given, else the place name; the
            // same text is stored as the record's feature below, so later checks compare against
            // it.
            String poiName = feature == null ?mAddressItem.getFeatureName() :feature.toJson();
            boolean hasCollead = mCollectDaoManager.hasCollected(poiName, mAddressItem, false);
            if (!hasCollead) {
                CollectInfo collect = new CollectInfo();
                collect.setName(mAddressItem.getFeatureName());
                collect.setAddress(mAddressItem.getFormatAddress());
                // Type -2 is the same value that getCollectInfo sets and that getExistCollectItem
                // passes when listing records.
                collect.setType(-2);
                collect.setTime((new Date()).getTime());
                collect.setFeature(feature == null ?mAddressItem.getFeatureName() :feature.toJson());
                // The feature's objectId property becomes the poi id when present, with every
                // double quote removed, so a value rendered as "123" is saved as 123.
                if(feature != null && feature.properties() != null && feature.properties().get("objectId") != null)
                {
                    collect.setPoiid(feature.properties().get("objectId").toString().replaceAll("\"",""));
                }
                // Coordinate text puts longitude first: longitude 116.4 and latitude 39.9 give
                // "116.4,39.9".
                collect.setCoordinate(mAddressItem.getLongitude() + "," + mAddressItem.getLatitude());
                collect.setRemark("new");
                collect.setTag("");
                mCollectDaoManager.addCollectlist(collect);
            }
        } catch (DBException e) {
            // A database error leaves nothing saved and is only printed.
            e.printStackTrace();
        }
    }

    public  void delectCollection(AddressItem mAddressItem,  Feature feature) {
        CollectDaoManager mCollectDaoManager = CollectDaoManager.getInstance(mContext);

        try {
            String poiName = feature == null? mAddressItem.getFeatureName() :feature.toJson();
            // Deletion runs only when hasCollected, called with its third argument true, returns
            // false; the record is then rebuilt here and matched by getExistCollectItem.
            boolean hasCollead = mCollectDaoManager.hasCollected(poiName,
                    mAddressItem, true);
            if (!hasCollead) {
                CollectInfo collect = getCollectInfo(mAddressItem, feature);
                delectCollection(collect);
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    public void getPoiCollectState(AddressItem mAddressItem, Feature feature) {
        CollectDaoManager mCollectDaoManager = CollectDaoManager.getInstance(mContext);

        boolean hasCollead = false;
        try {
            // State is checked by place name alone, and a database error reports the place as not
            // saved.
            hasCollead = mCollectDaoManager.hasCollected(mAddressItem.getFeatureName(),
                    mAddressItem, false);
        } catch (DBException e) {
            e.printStackTrace();
        }
        mView.onPoiCollectState(hasCollead);
    }

    public  boolean hasCollected(AddressItem mAddressItem, Feature feature) {

        CollectDaoManager mCollectDaoManager = CollectDaoManager.getInstance(mContext);


        try {
           // A database error makes this return false.
           return mCollectDaoManager.hasCollected(mAddressItem.getFeatureName(), mAddressItem, false);
        } catch (DBException e) {
            e.printStackTrace();
        }
         return false;
    }



    /**
     * Passes the record to the app module manager, not to the CollectDaoManager that addCollection
     * uses.
     */
    public void addCollectlist(CollectInfo collect) {
        ModuleManager.getAppModuleManager().addCollectlist(collect);
    }

    /**
     * Builds the same record that addCollection would, without the poi id and with a fresh
     * timestamp; getExistCollectItem compares only its feature text and poi id.
     */
    private CollectInfo getCollectInfo(AddressItem mAddressItem, Feature feature) {
        long time = (new Date()).getTime();//创建时间
        CollectInfo collect = new CollectInfo();
        collect.setName(mAddressItem.getFeatureName());
        collect.setAddress(mAddressItem.getFormatAddress());
        collect.setType(-2);
        collect.setTime(time);
        collect.setFeature(feature == null? mAddressItem.getFeatureName() :feature.toJson());
        collect.setCoordinate(mAddressItem.getLongitude() + "," + mAddressItem.getLatitude());
        collect.setRemark("new");
        collect.setTag("");
        return collect;
    }


    public void delectCollection(CollectInfo collectInfo) {
        String id = "";
        CollectInfo existCollectItem = getExistCollectItem(collectInfo);
        if (existCollectItem != null) {
            // Logged-in records are deleted by uuid, and a record without a uuid is left in place;
            // otherwise the local numeric id is used, so id 42 becomes "42".
            if (SharedPreferencesUtil.isLogin()) {
                if (existCollectItem.getUuid() == null) {
                    return;
                }
                id = existCollectItem.getUuid();
            } else {
                id = String.valueOf(existCollectItem.getId());
            }
            deleteCollectById(id);
        }

    }



    /**
     * Searches the records listed for "-2", plus the home and company records (each added only
     * when it has a feature). Returns the first entry whose feature text equals the given
     * record's, or else whose poi id matches, checked entry by entry; returns null when none
     * match.
     */
    private CollectInfo getExistCollectItem(CollectInfo collectInfo) {
        List<CollectInfo> collectInfos = getCollectList("", "-2");

        CollectInfo home = mMode.getCollectHome();
        CollectInfo company = mMode.getCollectCompany();
        if (home != null && home.getFeature() != null) {
            collectInfos.add(home);
        }
        if (company != null && company.getFeature() != null) {
            collectInfos.add(company);
        }

        for (CollectInfo info : collectInfos) {
            // A null record matches nothing, so the method ends up returning null.
            if (collectInfo == null) {
                continue;
            } else if (info.getFeature().equals(collectInfo.getFeature())) {
                return info;
            } else if (info.getPoiid() != null && info.getPoiid().equals(collectInfo.getPoiid())) {
                return info;
            }
        }
        return null;
    }

    private void deleteCollectById(String id) {
        mMode.deleteCollectById(id);
    }

    private List<CollectInfo> getCollectList(String where, String order_by) {
        return mMode.getCollectList(where, order_by);
    }

    public void searchWeather(Point point) {
        // The view's updateWeatherView receives the result as the callback.
        weatherHelper.getCityWeather(point, mView::updateWeatherView);
    }

    public void loadAllCitysWeather() {
        // Each city's weather list is delivered to the view's loadCitysWeather.
        weatherHelper.getAllCitysWeather(mView::loadCitysWeather);
    }
}
