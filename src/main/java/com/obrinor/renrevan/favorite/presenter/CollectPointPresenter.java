/*
 * Serves the point-favorites fragment by passing each favorites call to the shared model
 * unchanged. There is no caching or threading here: each call runs on the caller's thread and
 * returns whatever the model returns, including an empty list or null after a DB failure. The base
 * presenter reaches the fragment and the model through getMvpView and getModel.
 */
package com.obrinor.renrevan.favorite.presenter;

import android.content.Context;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.renrevan.favorite.CollectPointFragment;
import com.obrinor.renrevan.favorite.model.CollectModel;

import java.util.List;

/**
 * 点收藏Presenter实现 <br/>
 * 
 */
public class CollectPointPresenter extends BasePresenter<CollectPointFragment, CollectModel>
        implements
            ICollectPresenter {

    private CollectPointFragment mView;
    private CollectModel mMode;

    public CollectPointPresenter(Context context, CollectPointFragment mView) {
        super();
        // Takes the model singleton, so changes made here are seen by the line and general
        // favorites presenters too.
        mMode = CollectModel.getInstance(context);
        this.mView = mView;
    }

    @Override
    protected CollectPointFragment getMvpView() {
        return mView;
    }

    @Override
    protected CollectModel getModel() {
        return mMode;
    }

    /**
     * Forwards the filter text and the user id as given.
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
     * Flag order matches the model's bHome then bCompany parameters.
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
