/*
 * Wraps the favorites DAO manager behind the model interface used by the favorites presenters.
 * Each DB failure becomes a printed stack trace plus a default return instead of a thrown
 * exception. Callers share one instance through getInstance, which is built on the application
 * context. Reads return an empty list or null on failure. The add and update writes are
 * synchronized on this instance, so no two of them run at once through the same model; the deletes
 * and reads are not synchronized.
 */
package com.obrinor.renrevan.favorite.model;

import android.content.Context;

import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.db.DBException;
import com.obrinor.renrevan.favorite.db.CollectDaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏Model类实现
 */
public class CollectModel implements ICollectModel {

    /**
     * Created lazily by getInstance and then shared by every presenter that asks for it.
     */
    private static CollectModel sInstance;
    private Context mContext;
    private CollectDaoManager mCollectDatabase = null;

    public CollectModel(Context context) {
        this.mContext = context;
        mCollectDatabase = CollectDaoManager.getInstance(context);
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot build two
     * instances. The application context is kept rather than the caller's, so the static reference
     * does not keep an Activity alive.
     */
    public static final synchronized CollectModel getInstance(Context pContext) {
        if (sInstance == null) {
            sInstance = new CollectModel(pContext.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * 检索过滤收藏夹列表
     * 
     * @param text
     *            需过滤的文本
     * @param userId 用户id
     */
    @Override
    public List<CollectInfo> getCollectList(String text, String userId) {
        // Starts as an empty list, so a DBException leaves callers with an empty result rather
        // than null.
        List<CollectInfo> mlist = new ArrayList<CollectInfo>();
        try {
            mlist = CollectDaoManager.getInstance(mContext).getCollectList(text, userId);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return mlist;
    }

    /**
     * 获取家地址
     * 
     * @return collectInfo
     */
    @Override
    public CollectInfo getCollectHome() {
        // Stays null when the lookup throws, so callers must handle a null home entry.
        CollectInfo collectInfo = null;
        try {
            collectInfo = CollectDaoManager.getInstance(mContext).getCollectHome();
        } catch (DBException e) {
            e.printStackTrace();
        }
        return collectInfo;
    }

    /**
     * 获取公司地址
     * 
     * @return collectInfo
     */
    @Override
    public CollectInfo getCollectCompany() {
        // Like the home lookup, a failure yields null, not an exception.
        CollectInfo collectInfo = null;
        try {
            collectInfo = CollectDaoManager.getInstance(mContext).getCollectCompany();
        } catch (DBException e) {
            e.printStackTrace();
        }
        return collectInfo;
    }

    /**
     * 添加收藏<br/>
     * 
     * @param collectInfo
     *            收藏信息
     */
    @Override
    public synchronized void addCollectlist(CollectInfo collectInfo) {
        try {
            CollectDaoManager.getInstance(mContext).addCollectlist(collectInfo);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新收藏<br/>
     * 
     * @param collectInfo
     *            收藏信息
     */
    @Override
    public synchronized void update(CollectInfo collectInfo) {
        try {
            CollectDaoManager.getInstance(mContext).update(collectInfo);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新位置
     */
    @Override
    public synchronized void updateLoc(CollectInfo collectInfo) {
        try {
            CollectDaoManager.getInstance(mContext).updateLoc(collectInfo);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新收藏
     * 
     * @param collectInfo
     *            收藏信息
     */
    @Override
    public synchronized void updateWithDel(CollectInfo collectInfo, CollectInfo homeInfo,
            boolean bHome, boolean bCompany) {
        try {
            CollectDaoManager.getInstance(mContext).updateWithDel(collectInfo, homeInfo, bHome, bCompany);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除收藏
     * 
     * @param id
     *            收藏id
     */
    @Override
    public void deleteCollectById(String id) {
        try {
            CollectDaoManager.getInstance(mContext).deleteCollectById(id);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除全部收藏 <br/>
     * 
     */
    @Override
    public void deleteAll() {
        try {
            CollectDaoManager.getInstance(mContext).deleteAll();
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, since the model holds no view reference to release.
     */
    @Override
    public void detachPresent() {
    }

}
