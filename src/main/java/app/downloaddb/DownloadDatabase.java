/*
 * Keeps the download catalogue in a local SQLite file and maps its rows to and from the download
 * model objects. A single lazily created instance owns one open-helper and one writable database
 * handle, and every public call first runs ensureOpen so that it still works after close(). The
 * four tables are a one-row root holding two JSON payloads with their versions, a list of named
 * groups, the download items that point to a group through their parent id, and per-item attribute
 * rows. Each table has a private read helper that turns the cursor's current row into a model
 * object, and a to-values helper that builds the insert row.
 */
package app.downloaddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.downloadmodel.AttrEntry;
import app.downloadmodel.DataVersion;
import app.downloadmodel.DownloadGroup;
import app.downloadmodel.DownloadTask;

import com.minemap.download.offlinednload.OfflineRecord;
import com.minemap.download.offlinednload.OfflineRecordInfo;

/**
 * 数据库操作
 *
 */
public class DownloadDatabase
{
	/**
	 * Attribute table columns. "_dataid" and "_version" are the same strings as the item-info
	 * columns, but here the version column is TEXT and the attribute is read back with getString.
	 */
	public static final String ATTR_TABLE_NAME = "_data_attr_table_name" ;
	public static final String ATTR_COLUMN_DATA_ID = "_dataid" ;
	public static final String ATTR_COLUMN_FILE = "_file" ;
	public static final String ATTR_COLUMN_MD5 = "_md5" ;
	public static final String ATTR_COLUMN_VERSION = "_version" ;
	
	/* instance */

	private static DownloadDatabase instance ;

	// context the database helper is created with
	private static Context appContext ;

	/**
	 * Only the first call uses its context: it builds the instance and opens the database. Every
	 * later call returns that same object and ignores the argument. Being synchronized, two
	 * threads racing on the first call cannot create two helpers.
	 */
	public static synchronized DownloadDatabase getInstance(Context context)
	{
		if ( instance == null )
		{
			instance = new DownloadDatabase(context) ;
			instance.open() ;
		}
		return instance ;
	}

	/**
	 * Stores the context in a static field, which open() reads next when it builds the helper.
	 */
	private DownloadDatabase(Context context)
	{
		appContext = context ;
	}

	/**
	 * 打开数据库
	 */
	private DownloadDatabase open() throws SQLException
	{
		// Creating the helper does not touch the file; getWritableDatabase is the call that
		// creates the file or upgrades it, through onCreate or onUpgrade, before the handle is
		// cached.
		dbHelper = new DatabaseHelper(appContext) ;
		database = dbHelper.getWritableDatabase() ;
		return this ;
	}

	/**
	 * 关闭
	 */
	public void close()
	{
		// Closes the helper, which also closes the cached handle. The singleton stays in place, so
		// the next public call reopens the file through ensureOpen.
		if ( dbHelper != null )
		{
			dbHelper.close() ;
		}
	}

	/**
	 * Called at the start of every public method. After close(), the cached handle reports closed,
	 * and asking the helper again gives a fresh writable handle.
	 */
	private void ensureOpen()
	{
		if ( ! database.isOpen() )
		{
			database = dbHelper.getWritableDatabase() ;
		}
	}

	// # tables #

	private static final String DB_NAME = "download.db" ;
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. A higher value here runs
	 * onUpgrade, which drops and recreates every table, so all stored download data is lost.
	 */
	private static final int DB_VERSION = 102 ;
	public static final String LOG_TAG = "DownloadDB : " ;

	// # keys #
	public static final String KEY_ITEMS = "items" ;
	/**
	 * Every table keys on this TEXT primary key. Callers supply its value; SQLite does not
	 * generate it.
	 */
	public static final String COLUMN_ID = "_id" ;

	/**
	 * version of tables
	 */
	public static final String TABLE_ROOT = "_data_root" ;
	public static final String COLUMN_OTHER_JSON_CONTENT = "_other_json_content" ;
	public static final String COLUMN_JSON_CONTENT = "_json_content" ;
	public static final String COLUMN_OTHER_DATA_VERSION = "_other_data_version" ;
	public static final String COLUMN_OTHER_UT = "_other_ut" ;
	public static final String COLUMN_JSON_DATA_VERSION = "_json_data_version" ;
	public static final String COLUMN_JSON_UT = "_json_ut" ;
	/**
	 * Both halves of the root row (the "other" one and the JSON one) each carry content, a Double
	 * data version and a text ut value. The two update methods write each half separately.
	 */
	private static final String SQL_CREATE_ROOT = "create table if not exists " +
			TABLE_ROOT + " (" +
			COLUMN_ID + " TEXT primary key ASC , " +
			COLUMN_OTHER_JSON_CONTENT + " TEXT , " +
			COLUMN_JSON_CONTENT + " TEXT , " +
			COLUMN_OTHER_DATA_VERSION + " Double , " +
			COLUMN_OTHER_UT + " TEXT ," +
			COLUMN_JSON_DATA_VERSION + " Double , " +
			COLUMN_JSON_UT + " TEXT " +
			")" ;

	/**
	 * download name (the table and its name column share this name)
	 */
	public static final String TABLE_NAME = "_data_name" ;
	public static final String COLUMN_DATA_NAME_TYPE = "_data_name_type" ;
	private static final String SQL_CREATE_NAME = "create table if not exists " +
			TABLE_NAME + " (" +
			COLUMN_ID + " TEXT primary key ASC , " +
			TABLE_NAME + " TEXT , " +
			COLUMN_DATA_NAME_TYPE + " INTEGER " +
			")" ;

	/**
	 * item info
	 */
	public static final String TABLE_ITEM_INFO = "_data_item_info" ;
	/**
	 * Holds the _id of a row in the name table; getRecordsWithInfos and getRecordInfos group items
	 * by matching this column.
	 */
	public static final String COLUMN_PARENT_ID = "_parentid" ;
	/**
	 * Most item lookups and updates select rows by this column, not by _id, so it is treated as a
	 * second key.
	 */
	public static final String COLUMN_DATA_ID = "_dataid" ;
	public static final String COLUMN_TYPE = "_type" ;
	public static final String COLUMN_DIR = "_dir" ;
	public static final String COLUMN_VERSION = "_version" ;
	public static final String COLUMN_DATA_DESCRIPTION = "_data_description" ;
	public static final String COLUMN_URL = "_url" ;
	public static final String COLUMN_SIZE = "_size" ;
	public static final String COLUMN_ZIP_SIZE = "_zip_size" ;
	public static final String COLUMN_DOWN_SIZE = "_down_size" ;
	public static final String COLUMN_UNZIP = "_unzip" ;
	public static final String COLUMN_DOWN_STATUS = "_down_status" ;
	public static final String COLUMN_IS_UPDATE = "_is_update" ;
	private static final String SQL_CREATE_ITEM_INFO = "create table if not exists " +
			TABLE_ITEM_INFO + " (" +
			COLUMN_ID + " TEXT primary key ASC , " +
			COLUMN_PARENT_ID + " TEXT , " +
			COLUMN_DATA_ID + " TEXT , " +
			COLUMN_TYPE + " INTEGER , " +
			COLUMN_DIR + " TEXT , " +
			COLUMN_VERSION + " Double , " +
			COLUMN_DATA_DESCRIPTION + " TEXT , " +
			COLUMN_URL + " TEXT , " +
			COLUMN_SIZE + " Long , " +
			COLUMN_ZIP_SIZE + " Long , " +
			COLUMN_DOWN_SIZE + " Long , " +
			COLUMN_UNZIP + " INTEGER , " +
			COLUMN_DOWN_STATUS + " INTEGER , " +
			COLUMN_IS_UPDATE + " INTEGER" +
			")" ;

	/**
	 * attribute
	 */
	private static final String SQL_CREATE_ATTR = "create table if not exists " +
			ATTR_TABLE_NAME + " (" +
			COLUMN_ID + " TEXT primary key ASC , " +
			ATTR_COLUMN_DATA_ID + " TEXT , " +
			ATTR_COLUMN_FILE + " TEXT , " +
			ATTR_COLUMN_MD5 + " TEXT , " +
			ATTR_COLUMN_VERSION + " TEXT" +
			")" ;

	/**
	 * This class helps open, create, upgrade the database file
	 */
	private class DatabaseHelper extends SQLiteOpenHelper
	{

		DatabaseHelper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION) ;
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// The "if not exists" clauses let onUpgrade call this again right after its drops
			// without any special case.
			db.execSQL(SQL_CREATE_ROOT) ;
			db.execSQL(SQL_CREATE_NAME) ;
			db.execSQL(SQL_CREATE_ITEM_INFO) ;
			db.execSQL(SQL_CREATE_ATTR) ;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db,
		                      int oldVersion,
		                      int newVersion)
		{
			// The upgrade ignores both versions and rebuilds the schema from nothing. The drops
			// must run before onCreate, or the old tables would survive with their old columns.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROOT) ;
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME) ;
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM_INFO) ;
			db.execSQL("DROP TABLE IF EXISTS " + ATTR_TABLE_NAME) ;
			onCreate(db) ;
		}
	}
	
	/**
	 * Both are set by open(). ensureOpen may replace the database handle later, so code should
	 * read the field, not keep a copy.
	 */
	private DatabaseHelper dbHelper ;
	private SQLiteDatabase database ;

	/* insert into */

	public boolean insertRoot(DataVersion version)
	{
		// The insert methods return false only when an exception escapes; the row id that insert
		// returns is not checked.
		try
		{
			ensureOpen() ;
			// the root table keeps a single row
			deleteRoot() ;
			database.insert(TABLE_ROOT, null, toRootValues(version)) ;
			return true ;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false ;
		}
	}

	public boolean insertName(DownloadGroup name)
	{
		try
		{
			ensureOpen() ;
			// Uses insert, not replace, so a group whose _id is already stored is not overwritten.
			database.insert(TABLE_NAME, null, toNameValues(name)) ;
			return true ;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false ;
		}
	}

	public boolean insertItemInfo(DownloadTask item)
	{
		try
		{
			ensureOpen() ;
			// The row carries its own _id, parent id and data id. Later updates find it by data
			// id.
			database.insert(TABLE_ITEM_INFO, null, toItemInfoValues(item)) ;
			return true ;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false ;
		}
	}

	public boolean insertAttr(AttrEntry entry)
	{
		try
		{
			ensureOpen() ;
			// Several attribute rows may share one data id; getAttrs returns all of them.
			database.insert(ATTR_TABLE_NAME, null, toAttrValues(entry)) ;
			return true ;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false ;
		}
	}

	/* read */

	public DataVersion getRoot()
	{
		ensureOpen();
		// Reads the whole root table. Only exactly one row yields a value; zero rows, or more than
		// one, gives null.
		Cursor cursor = database.query(TABLE_ROOT, null, null, null, null, null, null) ;
		if ( cursor != null )
		{
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			if (count == 1)
			{
				DataVersion version = readRoot(cursor) ;
				cursor.close() ;
				return version ;
			} else
			{
				cursor.close() ;
				return null ;
			}
		}
		return null ;
	}

	public DownloadGroup[] getNames()
	{
		ensureOpen() ;
		Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null) ;
		DownloadGroup[] names = null ;
		if ( cursor != null )
		{
			// The cursor is placed on the first row before the loop; each pass reads the current
			// row and then steps forward. An empty table gives a zero-length array, and null comes
			// back only when the query returns no cursor.
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			int i = 0 ;
			names = new DownloadGroup[count] ;
			while ( i < count )
			{
				names[i] = readName(cursor) ;
				cursor.moveToNext() ;
				i ++ ;
			}
			cursor.close();
		}
		return names ;
	}

	public OfflineRecord[] getRecordsWithInfos()
	{
		ensureOpen() ;
		// Builds each group from the name table, then runs a second query per group for the item
		// rows whose parent id equals that group's _id.
		Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null) ;
		OfflineRecord[] records = null ;
		if ( cursor != null )
		{
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			records = new OfflineRecord[count] ;
			for (int i = 0 ; i < count ; i ++)
			{
				records[i] = readRecord(cursor) ;
				// Example: a group with _id "g1" and three item rows whose _parentid is "g1" gets
				// a three-element info array.
				Cursor recordInfoCursor = database.query(TABLE_ITEM_INFO,
						null,
						COLUMN_PARENT_ID + "=?",
						new String[]{ records[i].getRecordId() },
						null, null,null) ;
				if ( recordInfoCursor != null )
				{
					recordInfoCursor.moveToFirst() ;
					int infoCount = recordInfoCursor != null ? recordInfoCursor.getCount() : 0 ;
					// A group with no items gets an empty array, not null.
					OfflineRecordInfo[] offlineRecordInfos = new OfflineRecordInfo[infoCount] ;
					for (int j = 0 ; j < infoCount ; j ++)
					{
						offlineRecordInfos[j] = readRecordInfo(recordInfoCursor) ;
						recordInfoCursor.moveToNext() ;
					}
					records[i].setOfflineRecordInfos(offlineRecordInfos);
				}
				// Each inner cursor is closed before the outer cursor moves on, so only two
				// cursors are open at any time.
				recordInfoCursor.close();
				cursor.moveToNext() ;
			}
		}
		cursor.close();
		return records ;
	}

	public OfflineRecord[] getRecords()
	{
		ensureOpen() ;
		// Same rows as getRecordsWithInfos, but the info arrays are left unset.
		Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null) ;
		OfflineRecord[] records = null ;
		if ( cursor != null )
		{
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			int i = 0 ;
			records = new OfflineRecord[count] ;
			while ( i < count )
			{
				records[i] = readRecord(cursor) ;
				cursor.moveToNext() ;
				i ++ ;
			}
		}
		cursor.close();
		return records ;
	}

	public DownloadTask getItemInfo(String itemId)
	{
		ensureOpen() ;
		// Matches on data id, not _id. If two rows share the data id, the count is 2 and the
		// method returns null, the same as when nothing matches.
		Cursor cursor = database.query(TABLE_ITEM_INFO, null, COLUMN_DATA_ID + "=?", new String[] { itemId }, null, null, null) ;
		DownloadTask item = null ;
		if ( cursor != null )
		{
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			if (count == 1)
			{
				item = readItemInfo(cursor) ;
			}
		}
		cursor.close() ;
		return item ;
	}

	public OfflineRecordInfo[] getRecordInfos(String itemId)
	{
		ensureOpen() ;
		// Despite the parameter name, the value is matched against the parent id, so this returns
		// every item of one group.
		Cursor cursor = database.query(TABLE_ITEM_INFO, null, COLUMN_PARENT_ID + "=?", new String[] { itemId }, null, null, null) ;
		OfflineRecordInfo[] records = null ;
		if ( cursor != null )
		{
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			int i = 0 ;
			records = new OfflineRecordInfo[count] ;
			while ( i < count )
			{
				records[i] = readRecordInfo(cursor) ;
				cursor.moveToNext() ;
				i ++ ;
			}
		}
		cursor.close() ;
		return records ;
	}

	public OfflineRecordInfo getRecordInfo(String itemId)
	{
		ensureOpen() ;
		// Same one-row rule as getItemInfo: the result is non-null only when exactly one row has
		// this data id.
		Cursor cursor = database.query(TABLE_ITEM_INFO, null, COLUMN_DATA_ID + "=?", new String[] { itemId }, null, null, null) ;
		OfflineRecordInfo record = null ;
		if ( cursor != null )
		{
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			if (count == 1)
			{
				record = readRecordInfo(cursor) ;
			}
			cursor.close() ;
		}
		return record ;
	}

	public DownloadTask[] getItemInfos(String parentId)
	{
		ensureOpen() ;
		// Results are sorted by type ascending. String.valueOf turns a null id into the text
		// "null", so a null argument matches only rows whose parent id is that literal text.
		Cursor cursor = database.query(TABLE_ITEM_INFO, null, COLUMN_PARENT_ID + "=?", new String[] { String.valueOf(parentId) }, null, null, COLUMN_TYPE + " ASC") ;
		DownloadTask[] items = null ;
		if ( cursor != null )
		{
			cursor.moveToFirst() ;
			int count = cursor != null ? cursor.getCount() : 0 ;
			int i = 0 ;
			items = new DownloadTask[count] ;
			while ( i < count )
			{
				items[i] = readItemInfo(cursor) ;
				cursor.moveToNext() ;
				i ++ ;
			}
			cursor.close();
		}
		return items ;
	}

	public AttrEntry[] getAttrs(String itemId)
	{
		ensureOpen() ;
		// Returns every attribute row for the data id, in the order the query gives them.
		Cursor cursor = database.query(ATTR_TABLE_NAME, null, ATTR_COLUMN_DATA_ID + "=?", new String[] { String.valueOf(itemId) }, null, null, null) ;
		AttrEntry[] attrs = null ;
		if ( cursor != null )
		{
			cursor.moveToFirst();
			int count = cursor != null ? cursor.getCount() : 0 ;
			int i = 0 ;
			attrs = new AttrEntry[count] ;
			while ( i < count )
			{
				attrs[i] = readAttr(cursor) ;
				cursor.moveToNext() ;
				i ++ ;
			}
			cursor.close();
		}
		return attrs ;
	}

	/* delete */

	public void deleteRoot()
	{
		ensureOpen() ;
		// No where clause, so every row goes. insertRoot relies on this to keep the table at one
		// row.
		database.delete(TABLE_ROOT, null, null) ;
	}

	public void deleteNames()
	{
		ensureOpen() ;
		// These delete methods empty a whole table and do not cascade: clearing names leaves the
		// item rows that point to them.
		database.delete(TABLE_NAME, null, null) ;
	}

	public void deleteItemInfos()
	{
		ensureOpen() ;
		database.delete(TABLE_ITEM_INFO, null, null) ;
	}

	public void deleteAttrs()
	{
		ensureOpen();
		database.delete(ATTR_TABLE_NAME, null, null) ;
	}

	/* update */

	public void updateOtherRoot(String otherJsonContent, double otherDataVersion, String otherUT)
	{
		ensureOpen() ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_OTHER_JSON_CONTENT, otherJsonContent) ;
		values.put(COLUMN_OTHER_DATA_VERSION, otherDataVersion) ;
		values.put(COLUMN_OTHER_UT, otherUT) ;
		// No where clause, so it writes every root row, which is the single row insertRoot keeps.
		// When no root row exists, nothing is written. The JSON half of the row is left as it was.
		database.update(TABLE_ROOT, values, null, null) ;
	}

	public void updateJsonRoot(String jsonContent, double jsonDataVersion, String jsonUT)
	{
		ensureOpen() ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_JSON_CONTENT, jsonContent) ;
		values.put(COLUMN_JSON_DATA_VERSION, jsonDataVersion) ;
		values.put(COLUMN_JSON_UT, jsonUT) ;
		// Mirror of updateOtherRoot: it writes only the JSON-half columns.
		database.update(TABLE_ROOT, values, null, null) ;
	}

	public void updateIsUpdateByType(int isUpdate, String type)
	{
		ensureOpen() ;
		// The argument goes straight into the SQL text, so it must be a comma-separated list of
		// values. For example, "1,3" becomes "_type in (1,3)" and flags every item of types 1 and
		// 3.
		String where = "_type in (" + type + ")" ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_IS_UPDATE, isUpdate) ;
		database.update(TABLE_ITEM_INFO, values, where, null) ;
	}

	public void updateItemInfo(String itemId, DownloadTask download)
	{
		ensureOpen() ;
		// Rewrites every field except _id, parent id and data id. The row keeps its place in its
		// group, and all rows sharing the data id get the same values.
		String where = COLUMN_DATA_ID + "=?" ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_TYPE, download.getType()) ;
		values.put(COLUMN_DIR, download.getDir()) ;
		values.put(COLUMN_VERSION, download.getVersion()) ;
		values.put(COLUMN_DATA_DESCRIPTION, download.getDataDescription()) ;
		values.put(COLUMN_URL, download.getUrl()) ;
		values.put(COLUMN_SIZE, download.getSize()) ;
		values.put(COLUMN_ZIP_SIZE, download.getZipSize()) ;
		values.put(COLUMN_DOWN_SIZE, download.getDownSize()) ;
		values.put(COLUMN_UNZIP, download.getUnzip()) ;
		values.put(COLUMN_DOWN_STATUS, download.getDownStatus()) ;
		values.put(COLUMN_IS_UPDATE, download.getIsUpdate()) ;
		database.update(TABLE_ITEM_INFO, values, where, new String[] { String.valueOf(itemId) }) ;
	}

	public void updateAttr(String itemId, AttrEntry entry)
	{
		ensureOpen() ;
		// Overwrites file, md5 and version on every attribute row with this data id, so an item
		// with several attribute rows ends up with identical ones.
		String where = ATTR_COLUMN_DATA_ID + "=?" ;
		ContentValues values = new ContentValues() ;
		values.put(ATTR_COLUMN_FILE, entry.getFile()) ;
		values.put(ATTR_COLUMN_MD5, entry.getMd5()) ;
		values.put(ATTR_COLUMN_VERSION, entry.getVersion()) ;
		database.update(ATTR_TABLE_NAME, values, where, new String[] { String.valueOf(itemId) }) ;
	}

	public void updateDownSize(String itemId, long downSize)
	{
		ensureOpen() ;
		String where = COLUMN_DATA_ID + "=?" ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_DOWN_SIZE, downSize) ;
		database.update(TABLE_ITEM_INFO, values, where, new String[] { String.valueOf(itemId) }) ;
	}

	public void updateDownSizeAndUpdate(String itemId, long downSize, boolean isUpdate)
	{
		ensureOpen() ;
		String where = COLUMN_DATA_ID + "=?" ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_DOWN_SIZE, downSize) ;
		// The boolean is stored as 1 or 0; readRecordInfo turns any non-zero value back into true.
		values.put(COLUMN_IS_UPDATE, isUpdate ? 1 : 0) ;
		database.update(TABLE_ITEM_INFO, values, where, new String[] { String.valueOf(itemId) }) ;
	}

	public void updateDownSizeAndStatus(String itemId, long downSize, Integer downStatus)
	{
		ensureOpen() ;
		String where = COLUMN_DATA_ID + "=?" ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_DOWN_SIZE, downSize) ;
		// The status is boxed, so passing null writes SQL NULL into the status column.
		values.put(COLUMN_DOWN_STATUS, downStatus) ;
		database.update(TABLE_ITEM_INFO, values, where, new String[] { String.valueOf(itemId) }) ;
	}

	public void updateDownStatus(String itemId, int downStatus)
	{
		ensureOpen() ;
		String where = COLUMN_DATA_ID + "=?" ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_DOWN_STATUS, downStatus) ;
		database.update(TABLE_ITEM_INFO, values, where, new String[] { String.valueOf(itemId) }) ;
	}

	public void updateDownStatusFrom(int oriStatus, int newStatus)
	{
		ensureOpen() ;
		// A bulk change across all items, not tied to any id. For example, oriStatus 2 and
		// newStatus 5 give the where clause "_down_status=2", and every such row becomes 5.
		String where = COLUMN_DOWN_STATUS + "=" + oriStatus ;
		ContentValues values = new ContentValues() ;
		values.put(COLUMN_DOWN_STATUS, newStatus) ;
		database.update(TABLE_ITEM_INFO, values, where, null) ;
	}

	/* read */

	private DataVersion readRoot(Cursor cursor)
	{
		// Reads the row the cursor points at; the caller must have positioned it.
		// getColumnIndexOrThrow throws when a column is missing, so these readers need the full
		// table projection.
		DataVersion version = new DataVersion() ;
		version.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID))) ;
		version.setOtherJsonContent(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_OTHER_JSON_CONTENT))) ;
		version.setJsonContent(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_CONTENT))) ;
		version.setOtherDataVersion(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_OTHER_DATA_VERSION))) ;
		version.setOtherUt(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_OTHER_UT))) ;
		version.setJsonDataVersion(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_JSON_DATA_VERSION))) ;
		version.setJsonUt(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_UT))) ;
		return version ;
	}

	private DownloadGroup readName(Cursor cursor)
	{
		DownloadGroup offlineRecord = new DownloadGroup() ;
		offlineRecord.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID))) ;
		// The group's name is held in the column that shares the table's name.
		offlineRecord.setName(cursor.getString(cursor.getColumnIndexOrThrow(TABLE_NAME))) ;
		offlineRecord.setType(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DATA_NAME_TYPE)))) ;
		return offlineRecord ;
	}

	private DownloadTask readItemInfo(Cursor cursor)
	{
		DownloadTask downloadTask = new DownloadTask() ;
		downloadTask.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID))) ;
		downloadTask.setParentId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PARENT_ID))) ;
		downloadTask.setDataId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATA_ID))) ;
		downloadTask.setType(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE)))) ;
		downloadTask.setDir(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DIR))) ;
		downloadTask.setVersion(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_VERSION))) ;
		// Description and unzip are looked up with getColumnIndex, which gives -1 instead of
		// throwing when the column is absent.
		downloadTask.setDataDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DATA_DESCRIPTION))) ;
		downloadTask.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL))) ;
		downloadTask.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_SIZE))) ;
		downloadTask.setZipSize(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ZIP_SIZE))) ;
		downloadTask.setUnzip(Integer.valueOf(cursor.getInt(cursor.getColumnIndex(COLUMN_UNZIP)))) ;
		downloadTask.setDownSize(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_DOWN_SIZE))) ;
		downloadTask.setDownStatus(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DOWN_STATUS)))) ;
		downloadTask.setIsUpdate(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_UPDATE)))) ;
		return downloadTask ;
	}

	private AttrEntry readAttr(Cursor cursor)
	{
		AttrEntry entry = new AttrEntry() ;
		entry.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID))) ;
		entry.setDataId(cursor.getString(cursor.getColumnIndexOrThrow(ATTR_COLUMN_DATA_ID))) ;
		entry.setFile(cursor.getString(cursor.getColumnIndexOrThrow(ATTR_COLUMN_FILE))) ;
		entry.setMd5(cursor.getString(cursor.getColumnIndexOrThrow(ATTR_COLUMN_MD5))) ;
		entry.setVersion(cursor.getString(cursor.getColumnIndexOrThrow(ATTR_COLUMN_VERSION))) ;
		return entry ;
	}

	private OfflineRecord readRecord(Cursor cursor)
	{
		OfflineRecord offlineRecord = new OfflineRecord() ;
		offlineRecord.setRecordId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID))) ;
		offlineRecord.setName(cursor.getString(cursor.getColumnIndexOrThrow(TABLE_NAME))) ;
		offlineRecord.setType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DATA_NAME_TYPE))) ;
		return offlineRecord ;
	}

	private OfflineRecordInfo readRecordInfo(Cursor cursor)
	{
		OfflineRecordInfo offlineRecordInfo = new OfflineRecordInfo() ;
		// The file size comes from the _size column. The zip size, directory and url are not
		// carried over.
		offlineRecordInfo.setDataId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATA_ID))) ;
		offlineRecordInfo.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_SIZE))) ;
		offlineRecordInfo.setDownSize(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_DOWN_SIZE))) ;
		offlineRecordInfo.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DOWN_STATUS))) ;
		offlineRecordInfo.setVersion(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_VERSION))) ;
		// Any non-zero stored value counts as true, matching the 1/0 that updateDownSizeAndUpdate
		// writes.
		offlineRecordInfo.setUpdate(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_UPDATE)) != 0);
		offlineRecordInfo.setDataDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DATA_DESCRIPTION)));
		offlineRecordInfo.setType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE))) ;

		return offlineRecordInfo ;
	}

	/* to values */
	
	private ContentValues toRootValues(DataVersion version)
	{
		// A null model gives null values rather than an exception; that null is then handed to
		// insert.
		if (version == null) {
			return null ;
		}

		ContentValues values = new ContentValues() ;
		values.put(COLUMN_ID, version.getId()) ;
		values.put(COLUMN_OTHER_JSON_CONTENT, version.getOtherJsonContent()) ;
		values.put(COLUMN_JSON_CONTENT, version.getJsonContent()) ;
		values.put(COLUMN_OTHER_DATA_VERSION, version.getOtherDataVersion()) ;
		values.put(COLUMN_OTHER_UT, version.getOtherUt()) ;
		values.put(COLUMN_JSON_DATA_VERSION, version.getJsonDataVersion()) ;
		values.put(COLUMN_JSON_UT, version.getJsonUt()) ;

		return values ;
	}
	
	private ContentValues toNameValues(DownloadGroup name)
	{
		if (name == null) {
			return null ;
		}

		ContentValues values = new ContentValues() ;
		values.put(COLUMN_ID, name.getId()) ;
		// The key is TABLE_NAME because that is also the name of the name column in
		// SQL_CREATE_NAME.
		values.put(TABLE_NAME, name.getName()) ;
		values.put(COLUMN_DATA_NAME_TYPE, name.getType()) ;

		return values ;
	}
	
	private ContentValues toItemInfoValues(DownloadTask item)
	{
		if (item == null) {
			return null ;
		}

		ContentValues values = new ContentValues() ;
		// The keys mirror SQL_CREATE_ITEM_INFO one for one. A new column needs a line here, in
		// readItemInfo and in updateItemInfo.
		values.put(COLUMN_ID, item.getId()) ;
		values.put(COLUMN_PARENT_ID, item.getParentId()) ;
		values.put(COLUMN_DATA_ID, item.getDataId()) ;
		values.put(COLUMN_TYPE, item.getType()) ;
		values.put(COLUMN_DIR, item.getDir()) ;
		values.put(COLUMN_VERSION, item.getVersion()) ;
		values.put(COLUMN_DATA_DESCRIPTION, item.getDataDescription()) ;
		values.put(COLUMN_URL, item.getUrl()) ;
		values.put(COLUMN_SIZE, item.getSize()) ;
		values.put(COLUMN_ZIP_SIZE, item.getZipSize()) ;
		values.put(COLUMN_DOWN_SIZE, item.getDownSize()) ;
		values.put(COLUMN_UNZIP, item.getUnzip()) ;
		values.put(COLUMN_DOWN_STATUS, item.getDownStatus()) ;
		values.put(COLUMN_IS_UPDATE, item.getIsUpdate()) ;
		return values ;
	}

	private ContentValues toAttrValues(AttrEntry entry)
	{
		if (entry == null) {
			return null ;
		}

		ContentValues values = new ContentValues() ;
		// _id is taken from the entry as it is; two entries with the same id cannot both be
		// stored, because it is the primary key.
		values.put(COLUMN_ID, entry.getId()) ;
		values.put(ATTR_COLUMN_DATA_ID, entry.getDataId()) ;
		values.put(ATTR_COLUMN_FILE, entry.getFile()) ;
		values.put(ATTR_COLUMN_MD5, entry.getMd5()) ;
		values.put(ATTR_COLUMN_VERSION, entry.getVersion()) ;
		return values ;
	}
}
