/*
 * Maps DownloadCityPoi objects to rows of the DOWNLOAD_CITY SQLite table for greenDAO's
 * AbstractDao, keyed by a Long id stored in the _id column. The static createTable and dropTable
 * build and remove the table. The two bindValues overloads copy an entity's ten fields into
 * statement parameters, and readKey and the readEntity methods turn cursor columns back into
 * values. Column positions must agree throughout: Properties ordinal n, bind parameter n + 1 and
 * cursor column offset + n all name the same field. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity.
 */
package cn.renrevan.offline.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadCityPoiDao extends AbstractDao<DownloadCityPoi, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable, which do
     * not read this constant.
     */
    public static final String TABLENAME = "DOWNLOAD_CITY";

    /**
     * Properties of entity DownloadCityPoi.<br/>
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * sets the flag, and each ordinal equals that column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityStatus = new Property(1, Integer.class, "cityStatus", false, "CITY_STATUS");
        public final static Property MapUrl = new Property(2, String.class, "mapUrl", false, "MAP_URL");
        public final static Property MapMd5 = new Property(3, String.class, "mapMd5", false, "MAP_MD5");
        public final static Property MapVersionNum = new Property(4, String.class, "mapVersionNum", false, "MAP_VERSION_NUM");
        public final static Property MapDownloadStatus = new Property(5, Integer.class, "mapDownloadStatus", false, "MAP_DOWNLOAD_STATUS");
        public final static Property MapTotalSize = new Property(6, Long.class, "mapTotalSize", false, "MAP_TOTAL_SIZE");
        public final static Property MapDownloadedSize = new Property(7, Long.class, "mapDownloadedSize", false, "MAP_DOWNLOADED_SIZE");
        public final static Property MapTime = new Property(8, Long.class, "mapTime", false, "MAP_TIME");
        public final static Property FileName = new Property(9, Long.class, "fileName", false, "FILE_NAME");
    }


    public DownloadCityPoiDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DownloadCityPoiDaoSession calls this form and passes itself, tying the DAO to that session.
     */
    public DownloadCityPoiDao(DaoConfig config, DownloadCityPoiDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives plain CREATE TABLE, which fails if the table already exists; the
        // same prefix is reused for the index below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid and fills it in
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY_STATUS\" INTEGER," + // 1: cityStatus
                "\"MAP_URL\" TEXT," + // 2: mapUrl
                "\"MAP_MD5\" TEXT," + // 3: mapMd5
                "\"MAP_VERSION_NUM\" TEXT," + // 4: mapVersionNum
                "\"MAP_DOWNLOAD_STATUS\" INTEGER," + // 5: mapDownloadStatus
                "\"MAP_TOTAL_SIZE\" INTEGER," + // 6: mapTotalSize
                "\"MAP_DOWNLOADED_SIZE\" INTEGER," + // 7: mapDownloadedSize
                "\"MAP_TIME\" INTEGER," + // 8: mapTime
                "\"FILE_NAME\" TEXT);"); // 9: fileName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DOWNLOAD_CITY__id ON \"DOWNLOAD_CITY\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; SQLite removes the
        // table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_CITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 10 in column order for the statements the base class prepares.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadCityPoi entity) {
        // A statement may be reused, so clearing first means a null field leaves its parameter
        // unbound, which SQLite reads as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer cityStatus = entity.getCityStatus();
        if (cityStatus != null) {
            // The Integer is widened to long, as there is no int binder.
            stmt.bindLong(2, cityStatus);
        }
 
        String mapUrl = entity.getMapUrl();
        if (mapUrl != null) {
            stmt.bindString(3, mapUrl);
        }
 
        String mapMd5 = entity.getMapMd5();
        if (mapMd5 != null) {
            stmt.bindString(4, mapMd5);
        }
 
        String mapVersionNum = entity.getMapVersionNum();
        if (mapVersionNum != null) {
            stmt.bindString(5, mapVersionNum);
        }
 
        Integer mapDownloadStatus = entity.getMapDownloadStatus();
        if (mapDownloadStatus != null) {
            stmt.bindLong(6, mapDownloadStatus);
        }
 
        Long mapTotalSize = entity.getMapTotalSize();
        if (mapTotalSize != null) {
            stmt.bindLong(7, mapTotalSize);
        }
 
        Long mapDownloadedSize = entity.getMapDownloadedSize();
        if (mapDownloadedSize != null) {
            stmt.bindLong(8, mapDownloadedSize);
        }
 
        Long mapTime = entity.getMapTime();
        if (mapTime != null) {
            stmt.bindLong(9, mapTime);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(10, fileName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement; the
     * two must be changed together or their column order will diverge.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadCityPoi entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer cityStatus = entity.getCityStatus();
        if (cityStatus != null) {
            stmt.bindLong(2, cityStatus);
        }
 
        String mapUrl = entity.getMapUrl();
        if (mapUrl != null) {
            stmt.bindString(3, mapUrl);
        }
 
        String mapMd5 = entity.getMapMd5();
        if (mapMd5 != null) {
            stmt.bindString(4, mapMd5);
        }
 
        String mapVersionNum = entity.getMapVersionNum();
        if (mapVersionNum != null) {
            stmt.bindString(5, mapVersionNum);
        }
 
        Integer mapDownloadStatus = entity.getMapDownloadStatus();
        if (mapDownloadStatus != null) {
            stmt.bindLong(6, mapDownloadStatus);
        }
 
        Long mapTotalSize = entity.getMapTotalSize();
        if (mapTotalSize != null) {
            stmt.bindLong(7, mapTotalSize);
        }
 
        Long mapDownloadedSize = entity.getMapDownloadedSize();
        if (mapDownloadedSize != null) {
            stmt.bindLong(8, mapDownloadedSize);
        }
 
        Long mapTime = entity.getMapTime();
        if (mapTime != null) {
            stmt.bindLong(9, mapTime);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(10, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null for SQL NULL rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadCityPoi readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so a query that selects other
        // columns first can still be read; for example, with offset 3, mapUrl comes from column 5
        // and fileName from column 12.
        DownloadCityPoi entity = new DownloadCityPoi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // cityStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mapUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mapMd5
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mapVersionNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // mapDownloadStatus
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // mapTotalSize
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // mapDownloadedSize
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // mapTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // fileName
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the same columns; a NULL column sets the
     * field to null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadCityPoi entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMapUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMapMd5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMapVersionNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMapDownloadStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMapTotalSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setMapDownloadedSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMapTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * rowId is the value SQLite returned for the insert, which equals _id because that column
     * aliases the rowid; storing it lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadCityPoi entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadCityPoi entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadCityPoi entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null; the result is true
        // once an id is set, by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class it may write into these entities, which the key
     * write-back after insert relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
