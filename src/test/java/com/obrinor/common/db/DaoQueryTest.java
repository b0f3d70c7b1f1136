package com.obrinor.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrinor.renrevan.db.TmcRouteDaoManager;

import org.greenrobot.greendao.query.QueryBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The tables the managers create, and the Properties conditions their queries use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoQueryTest {

    @Test
    public void trafficTileIsSavedOncePerTileAndCleared() throws DBException {
        TmcRouteDaoManager manager = TmcRouteDaoManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(manager.isNeedUpdate(3, 5, 12));
        manager.addTmcRoute(3, 5, 12);
        manager.addTmcRoute(3, 5, 12);
        assertFalse(manager.isNeedUpdate(3, 5, 12));
        assertTrue(manager.isNeedUpdate(3, 6, 12));
        assertEquals(1, manager.getDaoSession().getTmcRouteInfoDao().count());
        manager.removeTmcRoute();
        assertTrue(manager.isNeedUpdate(3, 5, 12));
    }

    @Test
    public void collectAndHistoryConditions() {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(
                RuntimeEnvironment.getApplication(), "COLLECT_INFO").getWritableDb()).newSession();
        CollectInfoDao collects = session.getCollectInfoDao();
        collects.insert(collect("home", "root_home", 0));
        collects.insert(collect("shop", null, 0));
        collects.insert(collect("line", "line", -1));
        collects.insert(collect("park", "point", 0));
        // The logged-out list of CollectDaoManager: no lines, no home or company, untagged rows kept.
        QueryBuilder<CollectInfo> qb = collects.queryBuilder();
        List<CollectInfo> list = qb.whereOr(qb.and(CollectInfoDao.Properties.Type.notEq("-1"),
                CollectInfoDao.Properties.Tag.notEq("root_company"),
                CollectInfoDao.Properties.Tag.notEq("root_home")), CollectInfoDao.Properties.Tag.isNull())
                .orderDesc(CollectInfoDao.Properties.Id).build().list();
        assertEquals("[park, shop]", names(list));
        collects.deleteByKey(list.get(0).getId());
        assertEquals(3, collects.count());

        SearchHistoryInfoDao history = session.getSearchHistoryInfoDao();
        history.insert(new SearchHistoryInfo(null, "k1", "a", null, null, 0, 100L));
        history.insert(new SearchHistoryInfo(null, "k2", "b", null, null, 10, 300L));
        history.insert(new SearchHistoryInfo(null, "k3", "c", null, null, 1, 200L));
        // NearbySearchModel: plain searches (types "0" and "1"), newest first.
        List<SearchHistoryInfo> plain = history.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.Time)
                .whereOr(SearchHistoryInfoDao.Properties.Type.eq("0"), SearchHistoryInfoDao.Properties.Type.eq("1"))
                .list();
        assertEquals(2, plain.size());
        assertEquals("c", plain.get(0).getName());
        assertEquals(1, history.queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq("k2")).count());
    }

    private static CollectInfo collect(String name, String tag, int type) {
        CollectInfo info = new CollectInfo();
        info.setName(name);
        info.setTag(tag);
        info.setType(type);
        info.setRemark("new");
        return info;
    }

    private static String names(List<CollectInfo> list) {
        List<String> names = new ArrayList<>();
        for (CollectInfo info : list) {
            names.add(info.getName());
        }
        return names.toString();
    }
}
