/*
 * Connects the general favorites fragment to the shared model, forwarding each favorites operation
 * with its arguments untouched. Results and failure defaults come straight from the model: an
 * empty list for a failed listing and null for a failed home or company lookup. The fragment and
 * the model are exposed to the base presenter through getMvpView and getModel.
 */
package com.obrinor.renrevan.favorite.presenter;

import android.content.Context;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.renrevan.favorite.CollectFragment;
import com.obrinor.renrevan.favorite.model.CollectModel;

import java.util.List;

/**
 * 收藏Presenter实现
 */
public class CollectPresenter extends BasePresenter<CollectFragment, CollectModel>
        implements
            ICollectPresenter {

    private CollectFragment mView;
    private CollectModel mMode;

    public CollectPresenter(Context context, CollectFragment mView) {
        super();
        // The singleton model means all favorites screens work on one shared data source.
        mMode = CollectModel.getInstance(context);
        this.mView = mView;
    }

    @Override
    protected CollectFragment getMvpView() {
        return mView;
    }

    @Override
    protected CollectModel getModel() {
        return mMode;
    }

    /**
     * key filters the list and id selects the user, in the model's argument order.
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
     * home and company keep their positions when passed on to the model.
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
