/*
 * Exercises the database managers against Robolectric's in-memory Android storage and checks what
 * their queries return. The traffic manager records which tiles were fetched. The favourites
 * manager splits entries by type and tag. Search history is read straight through the generated
 * DAO. Each test works on a manager singleton or a fresh session, and the favourites tests call
 * SharedPreferencesUtil.init before getInstance.
 */
package com.obrinor.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrinor.common.bean.AddressItem;
import com.obrinor.renrevan.db.TmcRouteDaoManager;
import com.obrinor.renrevan.favorite.db.CollectDaoManager;

import cn.renrevan.commons.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The tables the managers create, and the Properties conditions of their queries: traffic tiles, favourites, search history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoQueryTest {

    @Test
    public void trafficTileIsSavedOncePerTileAndCleared() throws DBException {
        TmcRouteDaoManager manager = TmcRouteDaoManager.getInstance(RuntimeEnvironment.getApplication());
        // A tile that was never added needs an update; the three numbers identify it.
        assertTrue(manager.isNeedUpdate(3, 5, 12));
        manager.addTmcRoute(3, 5, 12);
        // Adding the same tile twice leaves one row, as the count below shows.
        manager.addTmcRoute(3, 5, 12);
        assertFalse(manager.isNeedUpdate(3, 5, 12));
        // Tile (3, 6, 12) differs from the saved one only in its second number, and that is enough
        // for it to still need an update.
        assertTrue(manager.isNeedUpdate(3, 6, 12));
        assertEquals(1, manager.getDaoSession().getTmcRouteInfoDao().count());
        // removeTmcRoute clears every recorded tile, so the first tile needs an update again.
        manager.removeTmcRoute();
        assertTrue(manager.isNeedUpdate(3, 5, 12));
    }

    @Test
    public void favouritesListHomeNearbyAndDelete() throws DBException {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.init(app);
        CollectDaoManager manager = CollectDaoManager.getInstance(app);
        manager.addCollectlist(collect("home", "root_home", 0, "116.30,39.90"));
        manager.addCollectlist(collect("shop", null, 0, "116.40,39.90"));
        manager.addCollectlist(collect("line", "line", -1, ""));

        // The type "0" list holds only the entry without a tag. The entry tagged root_home is left
        // out and comes back from getCollectHome instead. The type -1 entry appears only when
        // asking for "-1".
        List<CollectInfo> points = manager.getCollectList("", "0");
        assertEquals("[shop]", names(points));
        assertEquals("home", manager.getCollectHome().getName());
        assertEquals("[line]", names(manager.getCollectList("", "-1")));

        AddressItem nearShop = new AddressItem();
        nearShop.setFeatureName("shop");
        nearShop.setLongitude(116.4005);
        nearShop.setLatitude(39.9003);
        // The stored shop sits at 116.40, 39.90. A point 0.0005 east and 0.0003 north counts as
        // already collected, while one 0.05 east does not, so the match is by nearness within a
        // bound between those two offsets.
        assertTrue(manager.hasCollected("shop-feature", nearShop, false));
        nearShop.setLongitude(116.45);
        assertFalse(manager.hasCollected("shop-feature", nearShop, false));

        // Deleting takes the row id as a string; the id comes from the list just read, so the
        // entry was saved with one.
        manager.deleteCollectById(String.valueOf(points.get(0).getId()));
        assertEquals("[]", names(manager.getCollectList("", "0")));
    }

    @Test
    public void unfavouringByFeatureDeletesTheEntryAndSaysItWasThere() throws DBException {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.init(app);
        CollectDaoManager manager = CollectDaoManager.getInstance(app);
        CollectInfo shop = collect("shop", null, -2, "116.40,39.90");
        shop.setFeature("shop-feature");
        manager.addCollectlist(shop);

        // With the last argument true and a matching feature, hasCollected answers true and
        // removes the entry, so the type -2 list is then empty.
        assertTrue(manager.hasCollected("shop-feature", null, true));
        assertEquals("[]", names(manager.getCollectList("", "-2")));
    }

    @Test
    public void searchHistoryTypesNewestFirst() {
        // A fresh session on its own database name, not through a manager, so the only rows here
        // are the three inserted below.
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(
                RuntimeEnvironment.getApplication(), "SEARCH_HISTORY").getWritableDb()).newSession();
        SearchHistoryInfoDao history = session.getSearchHistoryInfoDao();
        history.insert(new SearchHistoryInfo(null, "k1", "a", null, null, 0, 100L));
        history.insert(new SearchHistoryInfo(null, "k2", "b", null, null, 10, 300L));
        // Types 0, 10 and 1 with times 100, 300 and 200: the type filter drops the type 10 row,
        // and newest first puts c (200) before a (100).
        history.insert(new SearchHistoryInfo(null, "k3", "c", null, null, 1, 200L));
        // NearbySearchModel: plain searches (types "0" and "1"), newest first.
        List<SearchHistoryInfo> plain = history.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.Time)
                .whereOr(SearchHistoryInfoDao.Properties.Type.eq("0"), SearchHistoryInfoDao.Properties.Type.eq("1"))
                .list();
        assertEquals(2, plain.size());
        assertEquals("c", plain.get(0).getName());
        // The keyword query matches the type 10 row that the type filter above left out.
        assertEquals(1, history.queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq("k2")).count());
    }

    /**
     * Builds an unsaved favourite; a null tag and an empty coordinate are passed through as given.
     */
    private static CollectInfo collect(String name, String tag, int type, String coordinate) {
        CollectInfo info = new CollectInfo();
        info.setCoordinate(coordinate);
        info.setName(name);
        info.setTag(tag);
        info.setType(type);
        return info;
    }

    /**
     * Renders the names in list order as "[a, b]", so an empty list reads "[]".
     */
    private static String names(List<CollectInfo> list) {
        List<String> names = new ArrayList<>();
        for (CollectInfo info : list) {
            names.add(info.getName());
        }
        return names.toString();
    }
}
