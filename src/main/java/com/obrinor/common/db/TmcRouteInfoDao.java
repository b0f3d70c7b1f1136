/*
 * Maps TmcRouteInfo to and from the TMC_ROUTE_INFO table for greenDAO. One column order runs
 * through the whole class: Property ordinals 0–5, the column list in createTable, the 1-based bind
 * indices (id 1 … updatetime 6) and the 0-based cursor offsets (id offset+0 … updatetime
 * offset+5). greenDAO calls bindValues on writes, readEntity and readKey on loads, and
 * updateKeyAfterInsert after inserts, so a column that is added or moved must change in every one
 * of these places together.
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
 * 表 "TMC_ROUTE_INFO" 的 DAO，对应实体 TmcRouteInfo
 */
public class TmcRouteInfoDao extends AbstractDao<TmcRouteInfo, Long> {

    public static final String TABLENAME = "TMC_ROUTE_INFO";

    /**
     * 各列，用于 QueryBuilder 的条件与排序
     */
    public static class Properties {
        /**
         * The first argument equals the column's position after the cursor offset, and "_id" is
         * the SQL column behind the id field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property X = new Property(2, int.class, "x", false, "X");
        public final static Property Y = new Property(3, int.class, "y", false, "Y");
        public final static Property Z = new Property(4, int.class, "z", false, "Z");
        public final static Property Updatetime = new Property(5, long.class, "updatetime", false, "UPDATETIME");
    }

    public TmcRouteInfoDao(DaoConfig config) {
        super(config);
    }

    public TmcRouteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, the statement fails if the table already exists. AUTOINCREMENT keeps
     * ids of deleted rows from being handed out again.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TMC_ROUTE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"NAME\" TEXT UNIQUE," +
                "\"X\" INTEGER NOT NULL," +
                "\"Y\" INTEGER NOT NULL," +
                "\"Z\" INTEGER NOT NULL," +
                "\"UPDATETIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TMC_ROUTE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TmcRouteInfo entity) {
        // Statements are reused between entities, so old bindings are cleared first. A parameter
        // skipped below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id binds nothing, leaving NULL in the INTEGER PRIMARY KEY column, so SQLite
        // assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getX());
        stmt.bindLong(4, entity.getY());
        stmt.bindLong(5, entity.getZ());
        stmt.bindLong(6, entity.getUpdatetime());
    }

    /**
     * Must stay identical to the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TmcRouteInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getX());
        stmt.bindLong(4, entity.getY());
        stmt.bindLong(5, entity.getZ());
        stmt.bindLong(6, entity.getUpdatetime());
    }

    /**
     * offset is where this entity's columns begin in the cursor row. It is not 0 when the query
     * returns other columns first.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TmcRouteInfo readEntity(Cursor cursor, int offset) {
        // A SQL NULL in _id or NAME becomes a Java null. The other columns are NOT NULL, so they
        // are read directly.
        return new TmcRouteInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, TmcRouteInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setX(cursor.getInt(offset + 2));
        entity.setY(cursor.getInt(offset + 3));
        entity.setZ(cursor.getInt(offset + 4));
        entity.setUpdatetime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(TmcRouteInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TmcRouteInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, this requires a non-null entity.
     */
    @Override
    public boolean hasKey(TmcRouteInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
