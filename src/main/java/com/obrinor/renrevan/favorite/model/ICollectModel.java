/*
 * Declares the favorites data operations a model must offer: filtered listing by key and user id,
 * fetching the home and company entries, and adding, updating, relocating and deleting entries one
 * at a time or all together.
 */
package com.obrinor.renrevan.favorite.model;

import com.obrinor.common.base.mvp.IModel;
import com.obrinor.common.db.CollectInfo;

import java.util.List;

/**
 * 收藏Model类结构
 */
public interface ICollectModel extends IModel {

    public List<CollectInfo> getCollectList(String key, String userId);

    public CollectInfo getCollectHome();

    public CollectInfo getCollectCompany();

    public void addCollectlist(CollectInfo collectInfo);

    public void update(CollectInfo collectInfo);

    public void updateLoc(CollectInfo collectInfo);

    public void updateWithDel(CollectInfo collectInfo, CollectInfo homeInfo, boolean b, boolean c);

    public void deleteCollectById(String id);

    public void deleteAll();

}
