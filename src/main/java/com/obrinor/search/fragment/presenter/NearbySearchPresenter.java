/*
 * Presenter for the nearby search screen: it pairs the given fragment as its view with the model
 * returned by NearbySearchModel.getInstance. It forwards the two history queries and the save of a
 * nearby-search name to that model, returning its results unchanged.
 */
package com.obrinor.search.fragment.presenter;

import android.content.Context;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.search.fragment.NearbySearchFragment;
import com.obrinor.search.fragment.model.NearbySearchModel;

import java.util.List;

public class NearbySearchPresenter extends BasePresenter<NearbySearchFragment, NearbySearchModel> {
    private  NearbySearchModel mMode ;
    private  NearbySearchFragment mView;

    public NearbySearchPresenter(Context context, NearbySearchFragment view) {
        this.mMode = NearbySearchModel.getInstance(context);
        this.mView = view;
    }

    @Override
    protected NearbySearchFragment getMvpView() {
        return mView;
    }

    @Override
    protected NearbySearchModel getModel() {
        return mMode;
    }

    public List<SearchHistoryInfo> getHistoryInfos() {
        return mMode.getHistoryInfos();
    }

    public List<SearchHistoryInfo> getEnergyHistoryInfos() {
        return mMode.getEnergyHistoryInfos();
    }

    public void saveNearSearchHistory(String name) {
        mMode.saveNearSearchHistory( name);
    }
}
