/*
 * Maps CollectInfo objects to rows of COLLECT_INFO for the greenDAO base class. createTable and
 * dropTable manage the table. The bindValues overloads copy an entity into a prepared statement,
 * and readEntity and readKey rebuild entities from a cursor. Statement parameters are one-based,
 * while cursor columns are the offset plus a zero-based index, so NAME is bound at parameter 3 and
 * read at offset + 2. Properties, the CREATE TABLE text, both bindValues bodies and both
 * readEntity bodies must keep the same column order.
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
 * 表 "COLLECT_INFO" 的 DAO，对应实体 CollectInfo
 */
public class CollectInfoDao extends AbstractDao<CollectInfo, Long> {

    public static final String TABLENAME = "COLLECT_INFO";

    /**
     * 各列，用于 QueryBuilder 的条件与排序
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor index of its column; only Id is the primary key, and it
         * is stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Feature = new Property(1, String.class, "feature", false, "FEATURE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Coordinate = new Property(4, String.class, "coordinate", false, "COORDINATE");
        public final static Property Poiid = new Property(5, String.class, "poiid", false, "POIID");
        public final static Property Uuid = new Property(6, String.class, "uuid", false, "UUID");
        public final static Property Istop = new Property(7, String.class, "istop", false, "ISTOP");
        public final static Property Tag = new Property(8, String.class, "tag", false, "TAG");
        /**
         * Type and Time use primitive classes and map to NOT NULL columns; every other column may
         * hold null.
         */
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(11, long.class, "time", false, "TIME");
    }

    public CollectInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this session-aware constructor; the single-argument constructor has no
     * session.
     */
    public CollectInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false this throws an SQL error if the table already exists.
     * DaoMaster.OpenHelper.onCreate passes false because the database is new at that point.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse an id, even after the highest row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"FEATURE\" TEXT," +
                "\"NAME\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"COORDINATE\" TEXT," +
                "\"POIID\" TEXT," +
                "\"UUID\" TEXT," +
                "\"ISTOP\" TEXT," +
                "\"TAG\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"REMARK\" TEXT," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    /**
     * Removes the table with all saved places; with ifExists false, a missing table raises an
     * error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectInfo entity) {
        // The statement is reused and null fields are skipped rather than bound. Without this
        // clear, a skipped field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(2, feature);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(5, coordinate);
        }
        String poiid = entity.getPoiid();
        if (poiid != null) {
            stmt.bindString(6, poiid);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(7, uuid);
        }
        String istop = entity.getIstop();
        if (istop != null) {
            stmt.bindString(8, istop);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
        // type and time are always bound because primitive values cannot be null.
        stmt.bindLong(10, entity.getType());
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
        stmt.bindLong(12, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectInfo entity) {
        // Same binding as the DatabaseStatement overload, for the raw SQLite statement type; any
        // change to one must also be made to the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(2, feature);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(5, coordinate);
        }
        String poiid = entity.getPoiid();
        if (poiid != null) {
            stmt.bindString(6, poiid);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(7, uuid);
        }
        String istop = entity.getIstop();
        if (istop != null) {
            stmt.bindString(8, istop);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
        stmt.bindLong(10, entity.getType());
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
        stmt.bindLong(12, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise the key as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first; TYPE and TIME are read directly because
        // their columns are NOT NULL. For example, with offset 0 the NAME column at index 2
        // becomes the name argument.
        return new CollectInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.getLong(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, CollectInfo entity, int offset) {
        // Fills an existing entity in place, column by column, using the same null rules as the
        // constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeature(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoordinate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoiid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUuid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIstop(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so after the insert hasKey returns
        // true and later updates or deletes reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectInfo entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CollectInfo entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so existing rows can be changed with update calls.
        return true;
    }
}
