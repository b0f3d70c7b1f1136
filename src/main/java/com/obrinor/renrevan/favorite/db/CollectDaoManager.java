/*
 * Keeps the user's saved places either in a local greenDAO table (when SharedPreferencesUtil
 * reports no login) or on a remote collect service (when logged in). For a logged-in user, reads
 * come from a JSON copy of the server's query response cached in SharedPreferences. Writes call
 * the create, update or delete client, and on a success code call syncCollect, which refreshes
 * that cache and then posts an EventMessage with tag "COLLECT" and code 61, 62 or 63. Local writes
 * post the same codes at once. Home and company entries are told apart by the tags "root_home" and
 * "root_company", and the general list leaves them out. The instance comes from getInstance, which
 * builds and opens the database once.
 */
package com.obrinor.renrevan.favorite.db;

import android.content.Context;
import android.text.TextUtils;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.db.CollectInfoDao;
import com.obrinor.common.db.DBException;
import com.obrinor.common.db.DaoMaster;
import com.obrinor.common.db.DaoSession;
import com.obrinor.common.utils.MapUtils;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.route.db.MyOpenHelper;
import com.obrinor.service.user.v1.UserCollectCreateClient;
import com.obrinor.service.user.v1.UserCollectDeleteClient;
import com.obrinor.service.user.v1.UserCollectQueryClient;
import com.obrinor.service.user.v1.UserCollectUpdateClient;
import com.obrinor.service.user.v1.model.UserCollectQueryResponse;
import com.obrinor.service.user.v1.model.UserCollectResponse;
import com.obrinor.renrevan.offline.service.EventMessage;
import com.obrinor.renrevan.utilities.FileUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide holder of one greenDAO session over the COLLECT_INFO database. Every data method
 * first checks that mCollectInfoDao was set, and if not, it throws a DBException that wraps a
 * NullPointerException.
 */
public class CollectDaoManager {

    /**
     * Database name passed to MyOpenHelper, so it also names the database that the helper creates
     * on the device.
     */
    private static final String DB_NAME = "COLLECT_INFO";

    private Context mContext;
    /**
     * Set only by the constructor call that runs while mInstance is still null; it stays null on
     * any later instance.
     */
    private CollectInfoDao mCollectInfoDao;

    /**
     * Read and written inside getInstance's class lock; the return at the end of getInstance reads
     * it after the lock is released.
     */
    private static CollectDaoManager mInstance = null;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * The lock makes concurrent first calls build exactly one instance. After that, the context
     * argument is ignored and the first caller's context is kept.
     */
    public static CollectDaoManager getInstance(Context context) {
        synchronized (CollectDaoManager.class) {
            if (mInstance == null) {
                mInstance = new CollectDaoManager(context);
            }
        }
        return mInstance;
    }

    /**
     * Public, so a caller can build more objects, but the database is opened only while mInstance
     * is null. A second object built after the singleton exists has no DAO, and each of its
     * DAO-backed methods throws DBException.
     */
    public CollectDaoManager(Context context) {
        this.mContext = context;
        if (mInstance == null) {
            // The null argument is the cursor factory, so the platform default is used.
            MyOpenHelper helper = new MyOpenHelper(context, DB_NAME, null);

            // Opens the database for writing, creating it through the helper if needed, before the
            // DaoMaster and its session are built on it.
            Database db = helper.getWritableDb();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
            mCollectInfoDao = daoSession.getCollectInfoDao();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * Returns saved places for display. A type of "-1" selects its own rows. Any other type
     * selects the general list, from the local table or from the server cache depending on login
     * and sync state. keyWord only chooses between branches and never filters the results.
     */
    public List<CollectInfo> getCollectList(String keyWord, String type) throws DBException {

        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }
        // Both keyword branches below run the same query: rows whose Type equals "-1", newest Id
        // first.
        if ("-1".equals(type)) {
            if ("".equals(keyWord)) {
                try {
                    return mCollectInfoDao.queryBuilder()
                            .where(CollectInfoDao.Properties.Type.eq("-1"))
                            .orderDesc(CollectInfoDao.Properties.Id)
                            .build()
                            .list();
                } catch (Exception e) {
                    throw new DBException(e);
                }
            } else {
                try {
                    return mCollectInfoDao.queryBuilder()
                            .where(CollectInfoDao.Properties.Type.eq("-1"))
                            .orderDesc(CollectInfoDao.Properties.Id)
                            .build()
                            .list();
                } catch (Exception e) {
                    throw new DBException(e);
                }
            }
        } else {
            QueryBuilder<CollectInfo> qb = mCollectInfoDao.queryBuilder();
            // An empty keyword selects this branch. A null keyword falls through to the non-empty
            // branch, because "".equals(null) is false.
            if ("".equals(keyWord)) {
                try {
                    Query<CollectInfo> query;
                    // Logged out: rows with Type not "-1" and Tag neither company nor home, OR
                    // rows with a null Tag. In SQL, Tag <> 'root_home' is not true for a NULL Tag,
                    // so the isNull alternative is what brings untagged rows back. That
                    // alternative does not check Type.
                    if (!SharedPreferencesUtil.isLogin()) {
                        query = qb.whereOr(qb.and(CollectInfoDao.Properties.Type.notEq("-1"),
                                CollectInfoDao.Properties.Tag.notEq("root_company"),
                                CollectInfoDao.Properties.Tag.notEq("root_home")), CollectInfoDao.Properties.Tag.isNull())
                                .orderDesc(CollectInfoDao.Properties.Id)
                                .build();

                    } else {
                        // Logged in with the sync flag set: the list is built from the cached
                        // server response instead of the database, and is returned in server order
                        // rather than sorted by Id.
                        if (SharedPreferencesUtil.isLoginSyncCollect()) {
                            UserCollectQueryResponse rep = UserCollectQueryResponse.fromJson(SharedPreferencesUtil.getSyncCollect());
                            JsonObject objectResult = rep.Result;
                            List<CollectInfo> collectInfoList = new ArrayList<>();
                            if (objectResult != null) {
                                // The cached Result is expected to hold a "data" array of
                                // features, each with a "geometry" object and a "properties"
                                // object. A different element type makes the casts throw, and that
                                // surfaces as DBException.
                                JsonArray jArry = (JsonArray) objectResult.get("data");
                                if (jArry != null) {
                                    for (int ji = 0; ji < jArry.size(); ji++) {
                                        JsonObject jArry_child = (JsonObject) jArry.get(ji);
                                        // The geometry element is serialized back to text and
                                        // parsed as a Point; its coordinates become the
                                        // "longitude,latitude" string below.
                                        Point point = Point.fromJson(String.valueOf(jArry_child.get("geometry")));
                                        JsonObject propertiesObj = (JsonObject) jArry_child.get("properties");
                                        // String.valueOf on a Gson element yields JSON text with
                                        // the quotes kept, so they are stripped before comparing;
                                        // for example "\"root_home\"" becomes root_home. Entries
                                        // with no properties or no tag are skipped here, unlike
                                        // the logged-out query, which keeps untagged rows.
                                        if (propertiesObj != null && propertiesObj.get("tag") != null && !String.valueOf(propertiesObj.get("tag")).replaceAll("\"", "").equals("root_home")) {
                                            if (propertiesObj.get("tag") != null && !String.valueOf(propertiesObj.get("tag")).replaceAll("\"", "").equals("root_company")) {
                                                CollectInfo collectInfo = new CollectInfo();
                                                collectInfo.setAddress(propertiesObj.get("address") == null ? "" : String.valueOf(propertiesObj.get("address")).replaceAll("\"", ""));
                                                // Coordinates are stored longitude first; a point at
                                                // longitude 116.4 and latitude 39.9 becomes
                                                // "116.4,39.9".
                                                collectInfo.setCoordinate(point == null ? "" : point.longitude() + "," + point.latitude());
                                                collectInfo.setFeature(propertiesObj.get("name") == null ? "" : String.valueOf(propertiesObj.get("name")).replaceAll("\"", ""));
                                                // The id must be a bare JSON number. A quoted or
                                                // missing id gives "\"12\"" or "null", Long.valueOf
                                                // throws NumberFormatException, and the whole call
                                                // fails as DBException.
                                                collectInfo.setId(Long.valueOf(String.valueOf(propertiesObj.get("id"))));
                                                // A missing poiid or uuid becomes the four-letter
                                                // text "null", not an empty string.
                                                collectInfo.setPoiid(String.valueOf(propertiesObj.get("poiid")).replaceAll("\"", ""));
                                                collectInfo.setUuid(String.valueOf(propertiesObj.get("uuid")).replaceAll("\"", ""));

                                                // A top value of true maps to "1". Anything else,
                                                // including a missing value, maps to "0".
                                                collectInfo.setIstop(propertiesObj.get("top") == null ? "0" : (String.valueOf(propertiesObj.get("top")).equals("true") ? "1" : "0"));
                                                collectInfo.setName(propertiesObj.get("name") == null ? "" : String.valueOf(propertiesObj.get("name")).replaceAll("\"", ""));
                                                collectInfo.setTag(propertiesObj.get("tag") == null ? "" : String.valueOf(propertiesObj.get("tag")).replaceAll("\"", ""));
                                                // Type -2 and remark "noSync" mark the object as
                                                // built from the cache, not read from the table. The
                                                // local queries for logged-in users exclude rows
                                                // with that remark.
                                                collectInfo.setType(-2);
                                                collectInfo.setRemark("noSync");
                                                collectInfoList.add(collectInfo);
                                            }

                                        }

                                    }
                                }
                            }
                            return collectInfoList;
                        } else {
                            // Logged in without the sync flag: every condition is ANDed. Rows
                            // whose Tag or Remark is NULL fail the notEq tests in SQL and are
                            // dropped, unlike the logged-out query.
                            query = mCollectInfoDao.queryBuilder()
                                    .where(CollectInfoDao.Properties.Type.notEq("-1"),
                                            CollectInfoDao.Properties.Tag.notEq("root_company"),
                                            CollectInfoDao.Properties.Tag.notEq("root_home"),
                                            CollectInfoDao.Properties.Remark.notEq("noSync"))
                                    .orderDesc(CollectInfoDao.Properties.Id)
                                    .build();
                        }
                    }
                    return query.list();
                } catch (Exception e) {
                    throw new DBException(e);
                }
            } else {
                try {
                    // Any non-empty keyword, logged in or not, uses the logged-out filter plus
                    // Remark not "noSync" inside the AND group. Rows with a NULL Tag still come
                    // back through the isNull alternative, whatever their Type or Remark.
                    List<CollectInfo> list = qb.whereOr(qb.and(CollectInfoDao.Properties.Type.notEq("-1"),
                            CollectInfoDao.Properties.Tag.notEq("root_company"),
                            CollectInfoDao.Properties.Remark.notEq("noSync"),
                            CollectInfoDao.Properties.Tag.notEq("root_home")), CollectInfoDao.Properties.Tag.isNull())
                            .orderDesc(CollectInfoDao.Properties.Id).build().list();
                    return list;
                } catch (Exception e) {
                    throw new DBException(e);
                }

            }
        }
    }

    /**
     * Returns the home entry, or null if none is found. Logged out, it is the newest local row
     * tagged root_home. Logged in with the sync flag, it comes from the cache. Logged in without
     * the flag, it is the newest local root_home row whose remark is not "noSync".
     */
    public CollectInfo getCollectHome() throws DBException {
        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            List<CollectInfo> list = null;
            CollectInfo homeinfo = null;
            if (!SharedPreferencesUtil.isLogin()) {
                list = mCollectInfoDao.queryBuilder()
                        .where(CollectInfoDao.Properties.Tag.eq("root_home"))
                        .orderDesc(CollectInfoDao.Properties.Id)
                        .build()
                        .list();
                if (list != null && list.size() > 0) {
                    homeinfo = list.get(0);
                }
            } else {
                if (SharedPreferencesUtil.isLoginSyncCollect()) {
                    UserCollectQueryResponse rep = UserCollectQueryResponse.fromJson(SharedPreferencesUtil.getSyncCollect());
                    JsonObject objectResult = rep.Result;
                    if (objectResult != null) {
                        JsonArray jArry = (JsonArray) objectResult.get("data");
                        if (jArry != null) {
                            // The loop does not stop at a match: each root_home entry overwrites
                            // homeinfo, so the last one in the cached array wins.
                            for (int ji = 0; ji < jArry.size(); ji++) {
                                JsonObject jArry_child = (JsonObject) jArry.get(ji);
                                Point point = Point.fromJson(String.valueOf(jArry_child.get("geometry")));
                                JsonObject propertiesObj = (JsonObject) jArry_child.get("properties");
                                if (propertiesObj != null && propertiesObj.get("tag") != null && String.valueOf(propertiesObj.get("tag")).replaceAll("\"", "").equals("root_home")) {
                                    homeinfo = new CollectInfo();
                                    homeinfo.setAddress(propertiesObj.get("address") == null ? "" : String.valueOf(propertiesObj.get("address")).replaceAll("\"", ""));
                                    homeinfo.setCoordinate(point == null ? "" : point.longitude() + "," + point.latitude());
                                    homeinfo.setFeature(propertiesObj.get("name") == null ? "" : String.valueOf(propertiesObj.get("name")).replaceAll("\"", ""));
                                    homeinfo.setId(Long.valueOf(String.valueOf(propertiesObj.get("id"))));
                                    homeinfo.setPoiid(String.valueOf(propertiesObj.get("poiid")).replaceAll("\"", ""));
                                    homeinfo.setUuid(String.valueOf(propertiesObj.get("uuid")).replaceAll("\"", ""));
                                    homeinfo.setIstop(propertiesObj.get("top") == null ? "0" : (String.valueOf(propertiesObj.get("top")).equals("true") ? "1" : "0"));
                                    homeinfo.setName(propertiesObj.get("name") == null ? "" : String.valueOf(propertiesObj.get("name")).replaceAll("\"", ""));
                                    homeinfo.setTag(propertiesObj.get("tag") == null ? "" : String.valueOf(propertiesObj.get("tag")).replaceAll("\"", ""));
                                    // Marked the same way as cache-built list entries: type -2 and
                                    // remark "noSync".
                                    homeinfo.setType(-2);
                                    homeinfo.setRemark("noSync");
                                }
                            }
                        }
                    }
                    // Returns early with whatever the scan found. A cache with no root_home entry
                    // gives null, and does not fall back to the database.
                    return homeinfo;
                } else {
                    list = mCollectInfoDao.queryBuilder()
                            .where(CollectInfoDao.Properties.Tag.eq("root_home"), CollectInfoDao.Properties.Remark.notEq("noSync"))
                            .orderDesc(CollectInfoDao.Properties.Id)
                            .build()
                            .list();
                    if (list != null && list.size() > 0) {
                        homeinfo = list.get(0);
                    }
                }
            }
            return homeinfo;
        } catch (Exception e) {
            throw new DBException(e);
        }

    }

    /**
     * Same three-way lookup as getCollectHome, keyed on the root_company tag; the result is null
     * if nothing matches.
     */
    public CollectInfo getCollectCompany() throws DBException {
        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }
        try {
            List<CollectInfo> list = null;
            CollectInfo companyinfo = null;
            if (!SharedPreferencesUtil.isLogin()) {
                list = mCollectInfoDao.queryBuilder()
                        .where(CollectInfoDao.Properties.Tag.eq("root_company"))
                        .orderDesc(CollectInfoDao.Properties.Id)
                        .build()
                        .list();
                if (list != null && list.size() > 0) {
                    companyinfo = list.get(0);
                }
            } else {
                if (SharedPreferencesUtil.isLoginSyncCollect()) {
                    UserCollectQueryResponse rep = UserCollectQueryResponse.fromJson(SharedPreferencesUtil.getSyncCollect());
                    JsonObject objectResult = rep.Result;
                    if (objectResult != null) {
                        JsonArray jArry = (JsonArray) objectResult.get("data");
                        if (jArry != null) {
                            // As with home, a later root_company entry in the array replaces an
                            // earlier one.
                            for (int ji = 0; ji < jArry.size(); ji++) {
                                JsonObject jArry_child = (JsonObject) jArry.get(ji);
                                Point point = Point.fromJson(String.valueOf(jArry_child.get("geometry")));
                                JsonObject propertiesObj = (JsonObject) jArry_child.get("properties");
                                if (propertiesObj != null && propertiesObj.get("tag") != null && String.valueOf(propertiesObj.get("tag")).replaceAll("\"", "").equals("root_company")) {
                                    companyinfo = new CollectInfo();
                                    companyinfo.setAddress(propertiesObj.get("address") == null ? "" : String.valueOf(propertiesObj.get("address")).replaceAll("\"", ""));
                                    companyinfo.setCoordinate(point == null ? "" : point.longitude() + "," + point.latitude());
                                    companyinfo.setFeature(propertiesObj.get("name") == null ? "" : String.valueOf(propertiesObj.get("name")).replaceAll("\"", ""));
                                    companyinfo.setId(Long.valueOf(String.valueOf(propertiesObj.get("id"))));
                                    companyinfo.setPoiid(String.valueOf(propertiesObj.get("poiid")).replaceAll("\"", ""));
                                    companyinfo.setUuid(String.valueOf(propertiesObj.get("uuid")).replaceAll("\"", ""));
                                    companyinfo.setIstop(propertiesObj.get("top") == null ? "0" : (String.valueOf(propertiesObj.get("top")).equals("true") ? "1" : "0"));
                                    companyinfo.setName(propertiesObj.get("name") == null ? "" : String.valueOf(propertiesObj.get("name")).replaceAll("\"", ""));
                                    companyinfo.setTag(propertiesObj.get("tag") == null ? "" : String.valueOf(propertiesObj.get("tag")).replaceAll("\"", ""));
                                    companyinfo.setType(-2);
                                    companyinfo.setRemark("noSync");
                                }
                            }
                        }
                    }
                } else {
                    list = mCollectInfoDao.queryBuilder()
                            .where(CollectInfoDao.Properties.Tag.eq("root_company"), CollectInfoDao.Properties.Remark.notEq("noSync"))
                            .orderDesc(CollectInfoDao.Properties.Id)
                            .build()
                            .list();
                    if (list != null && list.size() > 0) {
                        companyinfo = list.get(0);
                    }
                }
            }
            // All three branches reach this return, including the cache branch, which has no early
            // return here.
            return companyinfo;
        } catch (Exception e) {
            throw new DBException(e);
        }

    }

    /**
     * Saves a new place. Logged out, it writes the row and posts event 61 at once. Logged in, it
     * sends a create request and returns before the server answers. Success then triggers
     * syncCollect(61). A failure is only shown as a toast and is never thrown to the caller.
     */
    public void addCollectlist(final CollectInfo info) throws DBException {
        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            // The change flag is raised before either branch runs, so it stays set even if the
            // remote request later fails.
            SharedPreferencesUtil.saveIsCollectChange(true);
            if (!SharedPreferencesUtil.isLogin()) {
                // Local rows start untopped, with remark "new". insertOrReplace overwrites any
                // existing row that has the same key.
                info.setIstop("0");
                info.setRemark("new");
                mCollectInfoDao.insertOrReplace(info);
                SharedPreferencesUtil.saveIsCollectChange(true);
                EventMessage msg = new EventMessage(61, "COLLECT");
                EventBus.getDefault().post(msg);
            } else {
                String[] intArray;
                // getCoordinate must not be null here; a null value throws inside the try and is
                // rethrown as DBException.
                String info_coordinate = info.getCoordinate();
                // An empty coordinate string sends the point (0,0). Otherwise "lng,lat" is split,
                // so "116.4,39.9" becomes fromLngLat(116.4, 39.9). A string without a comma throws
                // ArrayIndexOutOfBoundsException, which is wrapped as DBException.
                Point point = Point.fromLngLat(0.0, 0.0);
                if (!info_coordinate.equals("")) {
                    intArray = info_coordinate.split(",");
                    point = Point.fromLngLat(Double.valueOf(intArray[0]), Double.valueOf(intArray[1]));
                }
                final Point finalPoint = point;
                final UserCollectCreateClient client = new UserCollectCreateClient();
                client.setBaseUrl(Constants.COLLECT_BASE_API_URL);
                client.setAccessToken(SharedPreferencesUtil.getAccessToken());
                client.setAddress(info.getAddress());
                // The district-name field is filled with the same name as the place name.
                client.setDistrictName(info.getName());
                client.setName(info.getName());
                client.setPosition(finalPoint.toJson());
                // Null tag and poiid are sent as empty strings; address and name are passed as
                // they are.
                client.setTag(info.getTag() == null ? "" : info.getTag());
                client.setPoiid(info.getPoiid() == null ? "" : info.getPoiid());

                client.enqueueCall(new Callback<UserCollectResponse>() {
                    @Override
                    public void onResponse(Call<UserCollectResponse> call, Response<UserCollectResponse> response) {
                        // Retrofit leaves body() null for unsuccessful HTTP statuses. In that case
                        // the status code picks a message, and a 500 includes the text of the
                        // error body.
                        if (response.body() != null) {
                            // A body with a null Code is treated as a failure and its message
                            // is shown.
                            if ("M010001".equals(response.body().Code)) {
                                // Only the code M010001 counts as success. The event for listeners
                                // is posted by syncCollect after the cache is refreshed, not here.
                                syncCollect(61);
                            } else {
                                ToastHelper.showToast(response.body().Message);
                            }
                        } else {
                            String errorMsg = "";
                            if (response.code() == 404) {
                                errorMsg = "404错误，服务不存在！";
                            } else if (response.code() == 502) {
                                errorMsg = "502错误，服务无效应！";
                            } else if (response.code() == 500 && response.errorBody() != null && response.errorBody().byteStream() != null) {
                                errorMsg = "500错误，" + FileUtil.inputStream2String(response.errorBody().byteStream());
                            } else {
                                errorMsg = "服务响应未知错误！";
                            }
                            ToastHelper.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserCollectResponse> call, Throwable t) {
                        // Network-level failures produce a fixed message; there is no retry.
                        ToastHelper.showToast("请求失败！");
                    }
                });

            }

        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Edits an existing place. Logged out, it updates the row by primary key and posts event 62.
     * Logged in, it sends only the name, the tag and the uuid (as the server id), so address and
     * coordinate changes are not sent. Success then triggers syncCollect(62).
     */
    public void update(final CollectInfo info) throws DBException {
        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }
        try {
            SharedPreferencesUtil.saveIsCollectChange(true);
            if (!SharedPreferencesUtil.isLogin()) {
                // greenDAO update matches on the key, so info must carry the Id of a stored row.
                mCollectInfoDao.update(info);
                SharedPreferencesUtil.saveIsCollectChange(true);
                EventMessage msg = new EventMessage(62, "COLLECT");
                EventBus.getDefault().post(msg);
            } else {
                UserCollectUpdateClient client = new UserCollectUpdateClient();
                client.setBaseUrl(Constants.COLLECT_BASE_API_URL);
                client.setAccessToken(SharedPreferencesUtil.getAccessToken());
                client.setName(info.getName());
                client.setId(info.getUuid());
                client.setTag(info.getTag());
                client.enqueueCall(new Callback<UserCollectResponse>() {
                    @Override
                    public void onResponse(Call<UserCollectResponse> call, Response<UserCollectResponse> response) {
                        if (response.body() != null) {
                            // A null Code is checked explicitly and handled as a failure, with the
                            // body's message shown.
                            if (response.body().Code != null && response.body().Code.equals("M010001")) {

                                syncCollect(62);
                            } else {
                                ToastHelper.showToast(response.body().Message);
                            }
                        } else {
                            String errorMsg = "";
                            if (response.code() == 404) {
                                errorMsg = "404错误，服务不存在！";
                            } else if (response.code() == 502) {
                                errorMsg = "502错误，服务无效应！";
                            } else if (response.code() == 500 && response.errorBody() != null && response.errorBody().byteStream() != null) {
                                errorMsg = "500错误，" + FileUtil.inputStream2String(response.errorBody().byteStream());
                            } else {
                                errorMsg = "服务响应未知错误！";
                            }
                            ToastHelper.showToast(errorMsg);
                        }

                    }

                    @Override
                    public void onFailure(Call<UserCollectResponse> call, Throwable t) {
                        ToastHelper.showToast("请求失败！");
                    }
                });
            }


        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Writes the row to the local table whatever the login state. It neither raises the change
     * flag nor posts an event, so listeners are not told.
     */
    public void updateLoc(CollectInfo info) throws DBException {
        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            mCollectInfoDao.update(info);
        } catch (Exception e) {
            throw new DBException(e);
        }

    }

    /**
     * Logged out: when withdel is true, it deletes the local row whose Id matches oldCollectInfo.
     * It then updates collectInfo if needUpdate is true, and posts event 62. Logged in: it works
     * only when oldCollectInfo has a uuid. The callbacks chain server deletes and then re-add
     * collectInfo through addCollectlist; needUpdate has no effect in this branch.
     */
    public void updateWithDel(final CollectInfo collectInfo, final CollectInfo oldCollectInfo, final boolean withdel, final boolean needUpdate) throws DBException {         //删除旧收藏夹，并添加新的收藏
        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            SharedPreferencesUtil.saveIsCollectChange(true);
            if (!SharedPreferencesUtil.isLogin()) {
                if (withdel && oldCollectInfo != null && oldCollectInfo.getId() != null) {
                    // The old row is fetched by Id first, so deleting an Id that is no longer
                    // stored is a no-op rather than an error.
                    List<CollectInfo> list = mCollectInfoDao.queryBuilder()
                            .where(CollectInfoDao.Properties.Id.eq(oldCollectInfo.getId()))
                            .build()
                            .list();
                    if (null != list && list.size() > 0) {
                        CollectInfo collect = list.get(0);
                        if (null != collect) {
                            mCollectInfoDao.delete(collect);

                        }
                    }
                }
                // collectInfo must not be null: its remark is set before the needUpdate null
                // check, and a null would surface as DBException.
                collectInfo.setRemark("new");

                if (needUpdate && collectInfo != null) {
                    mCollectInfoDao.update(collectInfo);
                }
                SharedPreferencesUtil.saveIsCollectChange(true);
                EventMessage msg = new EventMessage(62, "COLLECT");
                EventBus.getDefault().post(msg);
            } else {

                // With no uuid on the old entry, the logged-in branch sends nothing and posts no
                // event.
                if (oldCollectInfo != null && oldCollectInfo.getUuid() != null) {
                    UserCollectDeleteClient client = new UserCollectDeleteClient();
                    client.setBaseUrl(Constants.COLLECT_BASE_API_URL);
                    client.setAccessToken(SharedPreferencesUtil.getAccessToken());
                    client.setId(oldCollectInfo.getUuid());
                    client.enqueueCall(new Callback<UserCollectResponse>() {
                        @Override
                        public void onResponse(Call<UserCollectResponse> call, Response<UserCollectResponse> response) {
                            // Chained calls run only after the old entry's delete succeeds; a
                            // failed delete ends the chain silently, with no toast.
                            if (response.body() != null && "M010001".equals(response.body().Code)) {
                                if (withdel) {
                                    // With withdel set, collectInfo's own server entry (by its
                                    // uuid) is also deleted before it is created again.
                                    UserCollectDeleteClient client_del = new UserCollectDeleteClient();
                                    client_del.setBaseUrl(Constants.COLLECT_BASE_API_URL);
                                    client_del.setAccessToken(SharedPreferencesUtil.getAccessToken());
                                    client_del.setId(collectInfo.getUuid());
                                    client_del.enqueueCall(new Callback<UserCollectResponse>() {
                                        @Override
                                        public void onResponse(Call<UserCollectResponse> call, Response<UserCollectResponse> response) {
                                            if (response.body() != null && "M010001".equals(response.body().Code)) {
                                                try {
                                                    // Runs inside a network callback, so addCollectlist
                                                    // checks the login state again at that point. It
                                                    // then issues the create request, whose success ends
                                                    // in syncCollect(61).
                                                    addCollectlist(collectInfo);
                                                } catch (DBException e) {
                                                    // A DBException here cannot reach the original
                                                    // caller, who has already returned, so it is only
                                                    // printed.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<UserCollectResponse> call, Throwable t) {

                                        }
                                    });
                                } else {
                                    try {
                                        addCollectlist(collectInfo);
                                    } catch (DBException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<UserCollectResponse> call, Throwable t) {

                        }
                    });
                }

            }


        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Logged out, id is compared with the local Id column and the first match is deleted. Logged
     * in, the same string is sent to the server as the entry id; hasCollected passes a uuid here.
     * Success then triggers syncCollect(63).
     */
    public void deleteCollectById(final String id) throws DBException {
        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            SharedPreferencesUtil.saveIsCollectChange(true);
            if (!SharedPreferencesUtil.isLogin()) {
                List<CollectInfo> list = mCollectInfoDao.queryBuilder()
                        .where(CollectInfoDao.Properties.Id.eq(id))
                        .build()
                        .list();
                // Deleting an id with no matching row still raises the flag and posts event 63.
                if (null != list && list.size() > 0) {
                    CollectInfo collect = list.get(0);
                    mCollectInfoDao.delete(collect);
                }
                SharedPreferencesUtil.saveIsCollectChange(true);
                EventMessage msg = new EventMessage(63, "COLLECT");
                EventBus.getDefault().post(msg);

            } else {
                final UserCollectDeleteClient client = new UserCollectDeleteClient();
                client.setBaseUrl(Constants.COLLECT_BASE_API_URL);
                client.setAccessToken(SharedPreferencesUtil.getAccessToken());
                client.setId(id);
                client.enqueueCall(new Callback<UserCollectResponse>() {
                    @Override
                    public void onResponse(Call<UserCollectResponse> call, Response<UserCollectResponse> response) {
                        if (response.body() != null) {
                            // A body with a null Code is treated as a failure and its message
                            // is shown.
                            if ("M010001".equals(response.body().Code)) {
                                syncCollect(63);
                            } else {
                                ToastHelper.showToast(response.body().Message);
                            }
                        } else {
                            String errorMsg = "";
                            if (response.code() == 404) {
                                errorMsg = "404错误，服务不存在！";
                            } else if (response.code() == 502) {
                                errorMsg = "502错误，服务无效应！";
                            } else if (response.code() == 500 && response.errorBody() != null && response.errorBody().byteStream() != null) {
                                errorMsg = "500错误，" + FileUtil.inputStream2String(response.errorBody().byteStream());
                            } else {
                                errorMsg = "服务响应未知错误！";
                            }
                            ToastHelper.showToast(errorMsg);
                        }

                    }

                    @Override
                    public void onFailure(Call<UserCollectResponse> call, Throwable t) {
                        ToastHelper.showToast("请求失败！");
                    }
                });

            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Clears only the local table, whatever the login state, and posts no event; server entries
     * and the cached response stay as they are.
     */
    public void deleteAll() throws DBException {

        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            SharedPreferencesUtil.saveIsCollectChange(true);
            mCollectInfoDao.deleteAll();
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Reports whether a place is already saved and, when needDelete is true, deletes the first
     * match it finds. Logged out, location is compared with the Feature column. Logged in, it is
     * compared with the full JSON text of each cached feature.
     */
    public boolean hasCollected(String location, AddressItem item, boolean needDelete) throws DBException {

        if (mCollectInfoDao == null) {
            throw new DBException(new NullPointerException());
        }
        if (!SharedPreferencesUtil.isLogin()) {
            try {
                // Rows whose Feature equals location exactly.
                List<CollectInfo> list = mCollectInfoDao.queryBuilder().where(CollectInfoDao.Properties.Feature.eq(location)).build().list(); //查询旧收藏数据
                if (null != list && list.size() > 0) {
                    // With needDelete set, the first Feature match is deleted and true is returned
                    // without any distance check. String.valueOf of a Long is never empty, since a
                    // null Id gives "null".
                    if (needDelete) {
                        if (list.get(0) != null && !TextUtils.isEmpty(String.valueOf(list.get(0).getId()))) {
                            // The first exact Feature match is deleted immediately and reported
                            // as collected.
                            deleteCollectById(String.valueOf(list.get(0).getId()));
                            return true;
                        }
                    }
                }

                // With needDelete false, a Feature match alone does not make the result true.
                // Every candidate, from the Feature query and the Name query together, must also
                // lie within NEAR_BY_DISTANCE of item, so a null item or a null feature name
                // yields false.
                if (item != null && item.getFeatureName() != null) {
                    List<CollectInfo> list_name = mCollectInfoDao.queryBuilder()
                            .where(CollectInfoDao.Properties.Name.eq(item.getFeatureName()))
                            .build()
                            .list(); //查询名称相同的收藏
                    if (null != list_name && list_name.size() > 0) {
                        list.addAll(list_name);
                    }

                    for (CollectInfo collectInfo : list) {
                        if (collectInfo != null && collectInfo.getCoordinate() != null) {
                            String sth = collectInfo.getCoordinate();
                            if (sth != null) {
                                String log = "", lon = "";
                                double lat = 0;
                                double lng = 0;
                                // The stored string is "longitude,latitude". With fewer than two
                                // parts, both values stay 0 and the row is compared as if it were
                                // at (0,0).
                                if (sth.split(",").length > 1) {
                                    log = sth.split(",")[0] != null ? sth.split(",")[0] : "0";//经度
                                    lon = sth.split(",")[1] != null ? sth.split(",")[1] : "0";//纬度
                                    lng = Double.valueOf(log);
                                    lat = Double.valueOf(lon);
                                }
                                // The local names are swapped, but so are the arguments below. The
                                // call therefore becomes getDistance(row latitude, row longitude,
                                // item latitude, item longitude): both points are passed latitude
                                // first.
                                double sameFeatureLat = item.getLongitude();
                                double sameFeatureLng = item.getLatitude();
                                double distance = MapUtils.getDistance(lat, lng, sameFeatureLng, sameFeatureLat);
                                if (distance <= MapUtils.NEAR_BY_DISTANCE) {
                                    // The first nearby candidate ends the scan; with needDelete
                                    // set, it is removed through deleteCollectById, which
                                    // re-checks the login state.
                                    if (needDelete && !TextUtils.isEmpty(String.valueOf(collectInfo.getId()))) {
                                        deleteCollectById(String.valueOf(collectInfo.getId()));
                                        return true;
                                    } else {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            } catch (Exception e) {
                throw new DBException(e);
            }
        } else {
            // This branch has no try block, so a parse error in the cache is thrown as it is, not
            // wrapped in DBException.
            JsonArray jArry;
            JsonObject propertiesObj;
            Point point;
            UserCollectQueryResponse rep = UserCollectQueryResponse.fromJson(SharedPreferencesUtil.getSyncCollect());
            if (rep != null && rep.Result != null) {
                JsonObject objectResult = rep.Result;
                if (objectResult != null) {
                    jArry = (JsonArray) objectResult.get("data");
                    if (jArry != null) {
                        for (int ji = 0; ji < jArry.size(); ji++) {
                            JsonObject jArry_child = (JsonObject) jArry.get(ji);
                            point = Point.fromJson(String.valueOf(jArry_child.get("geometry")));
                            propertiesObj = (JsonObject) jArry_child.get("properties");
                            // Every cached entry must have properties with a name, or toString on
                            // the missing element throws NullPointerException.
                            String name = propertiesObj.get("name").toString().replaceAll("\"", "");
                            String uuid = String.valueOf(propertiesObj.get("uuid")).replaceAll("\"", "");

                            boolean sameCollect = location.equals(jArry_child.toString()); //名称和经纬度同时相同
                            // otherwise an entry with the same name close enough to the item also counts
                            if (!sameCollect && item != null && point != null && item.getFeatureName() != null && item.getFeatureName().equals(name)) {
                                double sameFeatureLat = point.latitude();
                                double sameFeatureLng = point.longitude();
                                // Here the item and the cached point are both passed latitude
                                // first, matching the argument order of the logged-out branch.
                                double distance = MapUtils.getDistance(item.getLatitude(), item.getLongitude(), sameFeatureLat, sameFeatureLng);
                                sameCollect = distance <= MapUtils.NEAR_BY_DISTANCE;
                            }
                            if (sameCollect) {
                                // A match is deleted on the server by its uuid. An empty uuid
                                // makes the match count as collected without any delete.
                                if (needDelete && !TextUtils.isEmpty(uuid)) {
                                    deleteCollectById(uuid);
                                    return true;
                                } else {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            // Also returned when there is no cache, no Result or no data array.
            return false;
        }
    }


    /**
     * Fetches page 1 with a page size of 100, so only the first 100 server entries ever reach the
     * cache. On a response with a body, the whole body becomes the new cache, the change flag is
     * raised, and EventMessage(i, "COLLECT") is posted. The callers pass 61 after an add, 62 after
     * an update and 63 after a delete.
     */
    public void syncCollect(final int i) {
        UserCollectQueryClient client = new UserCollectQueryClient();
        client.setBaseUrl(Constants.COLLECT_BASE_API_URL);
        client.setAccessToken(SharedPreferencesUtil.getAccessToken());
        client.setPage("1");
        client.setPageSize("100");
        client.enqueueCall(new Callback<UserCollectQueryResponse>() {

            @Override
            public void onResponse(Call<UserCollectQueryResponse> call, Response<UserCollectQueryResponse> response) {
                // An error response or a network failure leaves the old cache in place and posts
                // no event.
                if (response.body() != null) {
                    SharedPreferencesUtil.saveSyncCollect(response.body().toJson());
                    SharedPreferencesUtil.saveIsCollectChange(true);
                    EventMessage msg = new EventMessage(i, "COLLECT");
                    EventBus.getDefault().post(msg);
                }

            }

            @Override
            public void onFailure(Call<UserCollectQueryResponse> call, Throwable t) {

            }

        });
    }
}
