/*
 * Lists the operations each favorites presenter offers its fragment. They match the model
 * interface one for one, so a presenter can forward every call directly.
 */
package com.obrinor.renrevan.favorite.presenter;

import com.obrinor.common.db.CollectInfo;

import java.util.List;

/**
 * 收藏Presenter类结构
 */
public interface ICollectPresenter {

    public List<CollectInfo> getCollectList(String key, String id);

    public CollectInfo getCollectHome();

    public CollectInfo getCollectCompany();

    public void addCollectlist(CollectInfo collectInfo);

    public void update(CollectInfo collectInfo);

    public void updateLoc(CollectInfo collectInfo);

    public void updateWithDel(CollectInfo collectInfo, CollectInfo homeInfo, boolean home,
            boolean company);

    public void deleteCollectById(String id);

    public void deleteAll();

}
