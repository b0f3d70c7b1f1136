/*
 * Maps SearchHistoryInfo objects to rows of SEARCH_HISTORY_INFO, keyed by an auto-assigned Long
 * _id. createTable and dropTable manage the table, and bindValues copies an entity's fields into
 * one-based statement parameters. readEntity and readKey read zero-based cursor columns shifted by
 * the offset, and updateKeyAfterInsert stores the new row id in the entity. For example, KEYWORD
 * is Properties ordinal 1, is bound at parameter 2 and is read at offset + 1.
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
 * 表 "SEARCH_HISTORY_INFO" 的 DAO，对应实体 SearchHistoryInfo
 */
public class SearchHistoryInfoDao extends AbstractDao<SearchHistoryInfo, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_INFO";

    /**
     * 各列，用于 QueryBuilder 的条件与排序
     */
    public static class Properties {
        /**
         * Only Id is the primary key, and its column name is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Feature = new Property(4, String.class, "feature", false, "FEATURE");
        /**
         * Type and Time are primitives, mapped to NOT NULL columns.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
    }

    public SearchHistoryInfoDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false this fails if the table already exists; AUTOINCREMENT keeps ids
        // from being reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"KEYWORD\" TEXT," +
                "\"NAME\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"FEATURE\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    /**
     * Removes the table together with all history rows.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryInfo entity) {
        // The statement is reused and null fields are skipped, so without this clear they would
        // keep the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unset id stays NULL so SQLite picks the next _id on insert; a set id is written
            // as given.
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(5, feature);
        }
        // Always bound, because type and time cannot be null.
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryInfo entity) {
        // Identical binding for the raw SQLite statement; change both overloads together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(5, feature);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, otherwise the key as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryInfo readEntity(Cursor cursor, int offset) {
        // Nullable text columns go through isNull; TYPE and TIME are read directly because their
        // columns are NOT NULL.
        return new SearchHistoryInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryInfo entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryInfo entity, long rowId) {
        // Writes the assigned row id into the entity, so after the insert hasKey is true and
        // update or delete reach that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryInfo entity) {
        // Returns null for a null entity or for an entity never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistoryInfo entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so stored rows can be updated in place.
        return true;
    }
}
