/*
 * Maps DownloadCityMap objects to rows of the DOWNLOAD_CITY SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema; the two bindValues methods write an
 * entity's fields into statement parameters 1 to 14, and readKey and readEntity read the same
 * fields back from a cursor starting at a given offset. Four places must stay in step: the
 * Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the
 * cursor offsets. Changing one without the others shifts every later field. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity.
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
public class DownloadCityMapDao extends AbstractDao<DownloadCityMap, Long> {

    /**
     * createTable and dropTable repeat this name as string literals instead of using the constant,
     * so a rename has to touch all three places.
     */
    public static final String TABLENAME = "DOWNLOAD_CITY";

    /**
     * Properties of entity DownloadCityMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a row as read by readEntity. The true
         * flag marks the primary key, which is only Id, stored in the "_id" column.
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
        public final static Property Minx = new Property(9, Double.class, "minx", false, "MINX");
        public final static Property MinY = new Property(10, Double.class, "miny", false, "MINY");
        public final static Property Maxx = new Property(11, Double.class, "maxx", false, "MAXX");
        public final static Property Maxy = new Property(12, Double.class, "maxy", false, "MAXY");
        public final static Property FileName = new Property(13, Double.class, "fileName", false, "FILE_NAME");
    }

    public DownloadCityMapDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the constructor DownloadCityMapDaoSession uses. It passes the session's cloned
     * config, so this DAO works with that session's identity scope.
     */
    public DownloadCityMapDao(DaoConfig config, DownloadCityMapDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix is applied to both the table and the index
        // statements. A repeated call then does nothing instead of failing on the second
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here sets the cursor positions 0 to 13 that readEntity reads. "_id"
        // INTEGER PRIMARY KEY is SQLite's alias for the rowid, so inserting a row with a NULL id
        // gets a newly generated key.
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
                "\"MINX\" REAL," + // 9: minx
                "\"MINY\" REAL," + // 10: miny
                "\"MAXX\" REAL," + // 11: maxx
                "\"MAXY\" REAL," + // 12: maxy
                "\"FILE_NAME\" TEXT);"); // 13: fileName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DOWNLOAD_CITY__id ON \"DOWNLOAD_CITY\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_CITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadCityMap entity) {
        // Clearing first matters when a compiled statement is reused. Without it, a field that is
        // null in this entity would keep the previous entity's value. A parameter left unbound is
        // stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal. When id is null, _id
            // stays NULL and SQLite assigns the next rowid.
            stmt.bindLong(1, id);
        }
 
        Integer cityStatus = entity.getCityStatus();
        if (cityStatus != null) {
            // The Integer is widened to long for binding. SQLite's INTEGER storage holds both
            // sizes, and readEntity narrows it back with getInt.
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
 
        Double minx = entity.getMinx();
        if (minx != null) {
            // The four bounding values go to REAL columns MINX through MAXY at indexes 10 to 13,
            // in that order.
            stmt.bindDouble(10, minx);
        }
 
        Double miny = entity.getMiny();
        if (miny != null) {
            stmt.bindDouble(11, miny);
        }
 
        Double maxx = entity.getMaxx();
        if (maxx != null) {
            stmt.bindDouble(12, maxx);
        }
 
        Double maxy = entity.getMaxy();
        if (maxy != null) {
            stmt.bindDouble(13, maxy);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            // Index 14 is the last column, FILE_NAME, bound as text.
            stmt.bindString(14, fileName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadCityMap entity) {
        // This performs the same bindings as the DatabaseStatement version, but on the platform
        // SQLiteStatement path. Any change to one method must be copied to the other.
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
 
        Double minx = entity.getMinx();
        if (minx != null) {
            stmt.bindDouble(10, minx);
        }
 
        Double miny = entity.getMiny();
        if (miny != null) {
            stmt.bindDouble(11, miny);
        }
 
        Double maxx = entity.getMaxx();
        if (maxx != null) {
            stmt.bindDouble(12, maxx);
        }
 
        Double maxy = entity.getMaxy();
        if (maxy != null) {
            stmt.bindDouble(13, maxy);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(14, fileName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row. For example,
        // with offset 5 the key is read from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public DownloadCityMap readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read. A SQL NULL then becomes a Java null
        // rather than a primitive default such as 0.
        DownloadCityMap entity = new DownloadCityMap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // cityStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mapUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mapMd5
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mapVersionNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // mapDownloadStatus
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // mapTotalSize
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // mapDownloadedSize
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // mapTime
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // minx
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // miny
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // maxx
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // maxy
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // fileName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadCityMap entity, int offset) {
        // This refills an existing object in place instead of creating one. It uses the same
        // offsets as the constructing variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMapUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMapMd5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMapVersionNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMapDownloadStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMapTotalSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setMapDownloadedSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMapTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMinx(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setMiny(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setMaxx(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setMaxy(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setFileName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadCityMap entity, long rowId) {
        // The rowId comes from the SQLite insert, and since _id is the rowid alias it equals the
        // stored key. Writing it back makes hasKey true, so later update or delete calls target
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadCityMap entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownloadCityMap entity) {
        // A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
}
