/*
 * Maps RouteHistory objects to rows of ROUTE_HISTORY, whose primary key is a text id supplied by
 * the caller rather than a row id. bindValues copies the public fields into one-based statement
 * parameters. readEntity rebuilds objects from zero-based cursor columns shifted by the offset,
 * and the key methods read the id straight from the entity. Column order must stay the same in
 * Properties, the CREATE TABLE text and every bind and read method.
 */
package com.obrinor.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 "ROUTE_HISTORY" 的 DAO，对应实体 RouteHistory
 */
public class RouteHistoryDao extends AbstractDao<RouteHistory, String> {

    public static final String TABLENAME = "ROUTE_HISTORY";

    /**
     * 各列，用于 QueryBuilder 的条件与排序
     */
    public static class Properties {
        /**
         * Here the primary key column is ID, not _id as in the Long-keyed tables.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property RouteType = new Property(1, int.class, "routeType", false, "ROUTE_TYPE");
        public final static Property RouteName = new Property(2, String.class, "routeName", false, "ROUTE_NAME");
        public final static Property StartPoint = new Property(3, String.class, "startPoint", false, "START_POINT");
        public final static Property EndPoint = new Property(4, String.class, "endPoint", false, "END_POINT");
        public final static Property Mids = new Property(5, String.class, "mids", false, "MIDS");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
    }

    public RouteHistoryDao(DaoConfig config) {
        super(config);
    }

    public RouteHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because the key is TEXT PRIMARY KEY NOT NULL, inserting an entity with a null id fails.
        // A plain insert of an id already present also fails on the uniqueness rule.
        db.execSQL("CREATE TABLE " + constraint + "\"ROUTE_HISTORY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"ROUTE_TYPE\" INTEGER NOT NULL," +
                "\"ROUTE_NAME\" TEXT," +
                "\"START_POINT\" TEXT," +
                "\"END_POINT\" TEXT," +
                "\"MIDS\" TEXT," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROUTE_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RouteHistory entity) {
        // Clearing first makes a skipped null field bind as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        String id = entity.id;
        if (id != null) {
            // A null id is left unbound, and the NOT NULL constraint then rejects the row.
            stmt.bindString(1, id);
        }
        // routeType and time are primitives and are always bound.
        stmt.bindLong(2, entity.routeType);
        String routeName = entity.routeName;
        if (routeName != null) {
            stmt.bindString(3, routeName);
        }
        String startPoint = entity.startPoint;
        if (startPoint != null) {
            stmt.bindString(4, startPoint);
        }
        String endPoint = entity.endPoint;
        if (endPoint != null) {
            stmt.bindString(5, endPoint);
        }
        String mids = entity.mids;
        if (mids != null) {
            stmt.bindString(6, mids);
        }
        stmt.bindLong(7, entity.time);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RouteHistory entity) {
        // Same steps as the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.routeType);
        String routeName = entity.routeName;
        if (routeName != null) {
            stmt.bindString(3, routeName);
        }
        String startPoint = entity.startPoint;
        if (startPoint != null) {
            stmt.bindString(4, startPoint);
        }
        String endPoint = entity.endPoint;
        if (endPoint != null) {
            stmt.bindString(5, endPoint);
        }
        String mids = entity.mids;
        if (mids != null) {
            stmt.bindString(6, mids);
        }
        stmt.bindLong(7, entity.time);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in the ID column; it is null only when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RouteHistory readEntity(Cursor cursor, int offset) {
        // Reads the seven columns in table order; ROUTE_TYPE and TIME skip the null check because
        // their columns are NOT NULL.
        return new RouteHistory(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, RouteHistory entity, int offset) {
        // Overwrites every field of the given entity through its setters, using the same null
        // rules.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRouteType(cursor.getInt(offset + 1));
        entity.setRouteName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartPoint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndPoint(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMids(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(RouteHistory entity, long rowId) {
        // The SQLite rowId is ignored: the key is the id the caller set, so nothing is written
        // back to the entity.
        return entity.id;
    }

    @Override
    public String getKey(RouteHistory entity) {
        // Returns null for a null entity and for an entity that has no id yet.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(RouteHistory entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
