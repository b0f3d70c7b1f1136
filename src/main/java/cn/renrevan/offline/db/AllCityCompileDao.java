/*
 * Maps AllCityCompile objects to rows of one SQLite table through greenDAO. Every non-key column
 * is TEXT, so sizes and version numbers are stored as strings and any conversion happens
 * elsewhere. The Properties ordinals, the column order in createTable, the bind indices (ordinal +
 * 1) and the cursor offsets (offset + ordinal) must all line up. Reordering one without the others
 * writes or reads the wrong column. Inserts may leave the key null and take the row id that SQLite
 * assigns, which updateKeyAfterInsert writes back.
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
 * DAO for table "ALL_CITY_COMPILE": every city that offline data can be downloaded for, filled
 * from the district and city metadata (BaseDatabaseHelper).
 */
public class AllCityCompileDao extends AbstractDao<AllCityCompile, Long> {

    public static final String TABLENAME = "ALL_CITY_COMPILE";

    /**
     * Properties of entity AllCityCompile; the ordinal is the column offset.
     */
    public static class Properties {
        /**
         * Id maps to "_id", declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and
         * fills it in when it is left NULL on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdCode = new Property(1, String.class, "adCode", false, "AD_CODE");
        public final static Property CityCode = new Property(2, String.class, "cityCode", false, "CITY_CODE");
        public final static Property CityName = new Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static Property Pinyin = new Property(4, String.class, "pinyin", false, "PINYIN");
        public final static Property Jianpin = new Property(5, String.class, "jianpin", false, "JIANPIN");
        /**
         * The sizes are stored as text, so SQL ordering or comparison on them works on strings,
         * not numbers.
         */
        public final static Property MapSize = new Property(6, String.class, "mapSize", false, "MAP_SIZE");
        public final static Property PoiSize = new Property(7, String.class, "poiSize", false, "POI_SIZE");
        public final static Property RouteSize = new Property(8, String.class, "routeSize", false, "ROUTE_SIZE");
        public final static Property Version = new Property(9, String.class, "version", false, "VERSION");
        public final static Property CityMetaVersion = new Property(10, String.class, "cityMetaVersion", false, "CITY_META_VERSION");
        public final static Property DistrictVersion = new Property(11, String.class, "districtVersion", false, "DISTRICT_VERSION");
        public final static Property ProAdCode = new Property(12, String.class, "proAdCode", false, "PRO_AD_CODE");
        public final static Property ProName = new Property(13, String.class, "proName", false, "PRO_NAME");
        public final static Property ProPinyin = new Property(14, String.class, "proPinyin", false, "PRO_PINYIN");
        public final static Property ProJianpin = new Property(15, String.class, "proJianpin", false, "PRO_JIANPIN");
        public final static Property Bbox = new Property(16, String.class, "bbox", false, "BBOX");
        /**
         * FromType is the last column: offset 17 in readEntity and bind index 18.
         */
        public final static Property FromType = new Property(17, String.class, "fromType", false, "FROM_TYPE");
    }

    public AllCityCompileDao(DaoConfig config) {
        super(config);
    }

    public AllCityCompileDao(DaoConfig config, AllCityCompileDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error. Only the primary key is declared, so nothing stops two rows from sharing
        // an adcode.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_CITY_COMPILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"AD_CODE\" TEXT," +
                "\"CITY_CODE\" TEXT," +
                "\"CITY_NAME\" TEXT," +
                "\"PINYIN\" TEXT," +
                "\"JIANPIN\" TEXT," +
                "\"MAP_SIZE\" TEXT," +
                "\"POI_SIZE\" TEXT," +
                "\"ROUTE_SIZE\" TEXT," +
                "\"VERSION\" TEXT," +
                "\"CITY_META_VERSION\" TEXT," +
                "\"DISTRICT_VERSION\" TEXT," +
                "\"PRO_AD_CODE\" TEXT," +
                "\"PRO_NAME\" TEXT," +
                "\"PRO_PINYIN\" TEXT," +
                "\"PRO_JIANPIN\" TEXT," +
                "\"BBOX\" TEXT," +
                "\"FROM_TYPE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; otherwise SQLite raises an
        // error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_CITY_COMPILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AllCityCompile entity) {
        // The statement is reused across entities. Clearing first resets every parameter to NULL,
        // so fields left unbound below are stored as NULL instead of the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so it goes in as NULL and SQLite chooses the row id on
            // insert.
            stmt.bindLong(1, id);
        }
        // Bind positions are 1-based and one above the Properties ordinal: adCode, ordinal 1,
        // binds at 2.
        bind(stmt, 2, entity.getAdCode());
        bind(stmt, 3, entity.getCityCode());
        bind(stmt, 4, entity.getCityName());
        bind(stmt, 5, entity.getPinyin());
        bind(stmt, 6, entity.getJianpin());
        bind(stmt, 7, entity.getMapSize());
        bind(stmt, 8, entity.getPoiSize());
        bind(stmt, 9, entity.getRouteSize());
        bind(stmt, 10, entity.getVersion());
        bind(stmt, 11, entity.getCityMetaVersion());
        bind(stmt, 12, entity.getDistrictVersion());
        bind(stmt, 13, entity.getProAdCode());
        bind(stmt, 14, entity.getProName());
        bind(stmt, 15, entity.getProPinyin());
        bind(stmt, 16, entity.getProJianpin());
        bind(stmt, 17, entity.getBbox());
        bind(stmt, 18, entity.getFromType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AllCityCompile entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bind(stmt, 2, entity.getAdCode());
        bind(stmt, 3, entity.getCityCode());
        bind(stmt, 4, entity.getCityName());
        bind(stmt, 5, entity.getPinyin());
        bind(stmt, 6, entity.getJianpin());
        bind(stmt, 7, entity.getMapSize());
        bind(stmt, 8, entity.getPoiSize());
        bind(stmt, 9, entity.getRouteSize());
        bind(stmt, 10, entity.getVersion());
        bind(stmt, 11, entity.getCityMetaVersion());
        bind(stmt, 12, entity.getDistrictVersion());
        bind(stmt, 13, entity.getProAdCode());
        bind(stmt, 14, entity.getProName());
        bind(stmt, 15, entity.getProPinyin());
        bind(stmt, 16, entity.getProJianpin());
        bind(stmt, 17, entity.getBbox());
        bind(stmt, 18, entity.getFromType());
    }

    /**
     * Skipping a null value relies on clearBindings having run first, so a null string is stored
     * as NULL.
     */
    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first keeps a NULL key as null, instead of whatever getLong yields for
        // NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AllCityCompile readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and lets the filling overload set every field, so both read
        // paths share one column mapping.
        AllCityCompile entity = new AllCityCompile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AllCityCompile entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when other columns come first. Column i is read at offset + i.
        entity.setId(readKey(cursor, offset));
        // Each text column keeps NULL as null rather than turning it into a string.
        entity.setAdCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJianpin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMapSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPoiSize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRouteSize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVersion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCityMetaVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistrictVersion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProAdCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProPinyin(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProJianpin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBbox(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFromType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(AllCityCompile entity, long rowId) {
        // Writes the SQLite row id back, so the entity carries its key for later update or delete
        // calls.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AllCityCompile entity) {
        // A null entity gives a null key here instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AllCityCompile entity) {
        // Unlike getKey, this throws NullPointerException for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update rows of this table in place.
        return true;
    }
}
