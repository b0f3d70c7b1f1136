/*
 * Serves the line-favorites fragment by forwarding every favorites operation unchanged to the
 * shared model and returning its results. It adds no logic of its own, so DB failures reach the
 * fragment only as the model's empty list or null returns. The fragment and the model are held in
 * fields and handed to the base presenter through getMvpView and getModel.
 */
package com.obrinor.renrevan.favorite.presenter;

import android.content.Context;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.renrevan.favorite.CollectLineFragment;
import com.obrinor.renrevan.favorite.model.CollectModel;

import java.util.List;

/**
 * 线收藏Presenter实现
 */
public class CollectLinePresenter extends BasePresenter<CollectLineFragment, CollectModel>
        implements
            ICollectPresenter {

    private CollectLineFragment mView;
    private CollectModel mMode;

    public CollectLinePresenter(Context context, CollectLineFragment mView) {
        super();
        // Uses the process-wide model singleton, so every favorites presenter reads and writes the
        // same store.
        mMode = CollectModel.getInstance(context);
        this.mView = mView;
    }

    @Override
    protected CollectLineFragment getMvpView() {
        return mView;
    }

    @Override
    protected CollectModel getModel() {
        return mMode;
    }

    /**
     * key is the filter text and id the user id, passed to the model in that order.
     */
    @Override
    public List<CollectInfo> getCollectList(String key, String id) {
        return mMode.getCollectList(key, id);
    }

    @Override
    public CollectInfo getCollectHome() {
        return mMode.getCollectHome();
    }

    @Override
    public CollectInfo getCollectCompany() {
        return mMode.getCollectCompany();
    }

    @Override
    public void addCollectlist(CollectInfo collectInfo) {
        mMode.addCollectlist(collectInfo);
    }

    @Override
    public void update(CollectInfo collectInfo) {
        mMode.update(collectInfo);
    }

    @Override
    public void updateLoc(CollectInfo collectInfo) {
        mMode.updateLoc(collectInfo);
    }

    /**
     * The home and company flags go through in the same order as the model's bHome and bCompany.
     */
    @Override
    public void updateWithDel(CollectInfo collectInfo, CollectInfo homeInfo, boolean home,
            boolean company) {
        mMode.updateWithDel(collectInfo, homeInfo, home, company);

    }

    @Override
    public void deleteCollectById(String id) {
        mMode.deleteCollectById(id);

    }

    @Override
    public void deleteAll() {
        mMode.deleteAll();
    }
}
