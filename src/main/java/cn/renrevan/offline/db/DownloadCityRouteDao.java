/*
 * Maps DownloadCityRoute objects to rows of the DOWNLOAD_CITY SQLite table for greenDAO. The
 * static createTable and dropTable methods build and remove the schema. The two bindValues
 * overloads copy an entity's ten fields into statement parameters 1 to 10 for writes, and readKey
 * and both readEntity overloads read them back from a cursor starting at a given column offset.
 * The Properties ordinals, the CREATE TABLE column order, the bind positions and the cursor
 * offsets all follow the same sequence, so a new column has to go in at the same place in each.
 * After an insert, updateKeyAfterInsert stores the generated row id in the entity.
 */
package cn.renrevan.offline.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_CITY".
 */
public class DownloadCityRouteDao extends AbstractDao<DownloadCityRoute, Long> {

    /**
     * The same name is repeated as a literal inside createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "DOWNLOAD_CITY";

    /**
     * Properties of entity DownloadCityRoute.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset and one less than its bind position. For
         * example, MapMd5 has ordinal 3, is bound at parameter 4 and is read from offset + 3. Id
         * is the only primary-key property and maps to column _id.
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


    /**
     * Builds a DAO from its configuration alone, without a session.
     */
    public DownloadCityRouteDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passes itself in, so the DAO belongs to that session and uses the session's
     * cloned configuration.
     */
    public DownloadCityRouteDao(DaoConfig config, DownloadCityRouteDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement, so with true both
        // statements can run on a database that already has them. The SQL then reads "CREATE TABLE
        // IF NOT EXISTS ...".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid. An insert with a NULL id
        // gets a value assigned by SQLite, and that value is what updateKeyAfterInsert receives.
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
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_CITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadCityRoute entity) {
        // Clearing first stops a reused statement from keeping a value left over from the previous
        // entity. Any parameter skipped below because its field is null is then bound as SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer cityStatus = entity.getCityStatus();
        if (cityStatus != null) {
            // Integer fields are widened to long, because SQLite INTEGER columns are bound through
            // bindLong.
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

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadCityRoute entity) {
        // This overload must keep the same positions as the DatabaseStatement overload above. If
        // the two differ, rows would be written differently depending on which statement type is
        // used.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read. A NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadCityRoute readEntity(Cursor cursor, int offset) {
        // The offset allows this table's columns to start later in a wider cursor. With offset 5,
        // id is read from column 5 and fileName from column 14. Each NULL column becomes a null
        // field instead of 0 or an empty value.
        DownloadCityRoute entity = new DownloadCityRoute( //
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadCityRoute entity, int offset) {
        // Overwrites every field of the given instance in place, including setting a field to null
        // when its column is NULL.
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
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadCityRoute entity, long rowId) {
        // Writes the SQLite row id into the entity, so that afterwards hasKey returns true and
        // getKey returns the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadCityRoute entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownloadCityRoute entity) {
        // Requires a non-null entity, unlike getKey, because it calls getId directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated as well as
        // inserted.
        return true;
    }
    
}
