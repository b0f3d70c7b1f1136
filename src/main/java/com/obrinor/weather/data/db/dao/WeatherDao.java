/*
 * Caches each city's weather in a Weather table inside city.db, keyed by cityId. The Weather
 * object is stored as a Gson JSON string, together with the time it was written. Every method
 * opens the database through CityDao.open, makes sure the table exists, runs one statement and
 * closes the database.
 */
package com.obrinor.weather.data.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather of the saved cities (table Weather of city.db): one row per city, the last weather
 * loaded for it and when it was loaded.
 */
public class WeatherDao {

    /**
     * cityId as primary key allows one row per city; updateTime holds epoch milliseconds and sets
     * the listing order.
     */
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS Weather (cityId TEXT PRIMARY KEY, "
            + "content TEXT NOT NULL, updateTime INTEGER NOT NULL)";

    private final Context context;
    private final Gson gson = new Gson();

    public WeatherDao(Context context) {
        this.context = context;
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = CityDao.open(context);
        // Runs on every open, so the table exists even in a city.db copied without it; IF NOT
        // EXISTS makes the repeats harmless.
        db.execSQL(CREATE);
        return db;
    }

    public void insertOrUpdateWeather(Weather weather) {
        ContentValues values = new ContentValues();
        values.put("cityId", weather.getCityId());
        values.put("content", gson.toJson(weather));
        values.put("updateTime", System.currentTimeMillis());
        try (SQLiteDatabase db = open()) {
            // CONFLICT_REPLACE deletes the city's old row and inserts the new one, so saving again
            // refreshes the content and moves the city to the end of the list.
            db.insertWithOnConflict("Weather", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** The saved weather of the city, or null. */
    public Weather queryWeather(String cityId) {
        List<Weather> list = query("cityId = ?", new String[]{cityId});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The saved cities, in the order they were last loaded. */
    public List<Weather> queryAllSaveCity() {
        return query(null, null);
    }

    public void deleteById(String cityId) {
        try (SQLiteDatabase db = open()) {
            db.delete("Weather", "cityId = ?", new String[]{cityId});
        }
    }

    private List<Weather> query(String selection, String[] args) {
        List<Weather> list = new ArrayList<>();
        try (SQLiteDatabase db = open();
             Cursor cursor = db.query("Weather", new String[]{"content"}, selection, args, null, null, "updateTime")) {
            while (cursor.moveToNext()) {
                // Decodes the whole stored JSON with Gson; members missing from an old row come
                // back as null or 0.
                list.add(gson.fromJson(cursor.getString(0), Weather.class));
            }
        }
        return list;
    }
}
