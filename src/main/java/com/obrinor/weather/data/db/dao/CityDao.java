/*
 * Reads rows of the City table from city.db in the app's database directory, always sorted by
 * cityId. Each query opens the database, reads every matching row into City objects, and closes
 * both the cursor and the database through try-with-resources. No connection is kept between
 * calls.
 */
package com.obrinor.weather.data.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.obrinor.weather.data.db.entities.City;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cities of city.db (copied from R.raw.city at start by WeatherApplication).
 */
public class CityDao {

    public static final String DATABASE_NAME = "city.db";

    private final Context context;

    public CityDao(Context context) {
        this.context = context;
    }

    /** city.db, which also holds the weather table of WeatherDao. */
    static SQLiteDatabase open(Context context) {
        // openOrCreateDatabase makes an empty file when city.db is missing, so a query made before
        // the copy fails with a missing-table SQLiteException, not a missing-file error.
        return SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DATABASE_NAME), null);
    }

    public List<City> queryCityList() {
        return query(null, null);
    }

    /** The city of that name (without 市), or null. */
    public City queryCityByName(String cityName) throws SQLException {
        // SQLite errors are rethrown as the checked java.sql.SQLException, which callers must
        // handle; queryCityList lets them escape unchecked.
        try {
            List<City> cities = query("cityName = ?", new String[]{cityName});
            // Names match exactly; when several rows share a name, the lowest cityId wins because
            // of the cityId ordering.
            return cities.isEmpty() ? null : cities.get(0);
        } catch (SQLiteException e) {
            throw new SQLException(e);
        }
    }

    private List<City> query(String selection, String[] args) {
        List<City> cities = new ArrayList<>();
        try (SQLiteDatabase db = open(context);
             Cursor cursor = db.query("City", new String[]{"cityId", "cityName", "province"}, selection, args,
                     null, null, "cityId")) {
            while (cursor.moveToNext()) {
                // Columns are read by index, so this order must match the projection passed to
                // db.query.
                cities.add(new City(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return cities;
    }
}
