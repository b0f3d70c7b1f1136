/*
 * Runs weather start-up for the app process: it configures the API client, initialises
 * preferences, applies first-use defaults and copies the packaged city database into the app's
 * database directory when absent. initAppData reads through PreferenceHelper, so
 * PreferenceHelper.init must run before it.
 */
package com.obrinor.renrevan;

import android.app.Application;
import android.util.Log;

import com.obrinor.weather.data.http.ApiClient;
import com.obrinor.weather.data.http.configuration.ApiConfiguration;
import com.obrinor.weather.data.preference.PreferenceHelper;
import com.obrinor.weather.data.preference.WeatherSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;

public class WeatherApplication extends Application {

    private static final String TAG = "WeatherApp";

    public static final String DATABASE_NAME = "city.db";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate start");
        ApiClient.init(ApiConfiguration.builder()
                .dataSourceType(3).build());
        Log.d(TAG, "onCreate end");
        PreferenceHelper.init(this);
        initAppData();
        importCityDB();
    }

    /**
     * Copies the raw city resource into the database path in 8192-byte chunks. The only guard is
     * whether that file exists, so any file already there, whatever its contents, skips the copy;
     * mkdir creates only the immediate parent directory. I/O errors are printed, and both streams
     * are closed in finally.
     */
    public void importCityDB() {
        File f = new File(getDatabasePath(DATABASE_NAME).getAbsolutePath());
        if (!f.exists()) {
            File dbFile = getDatabasePath(DATABASE_NAME);
            FileOutputStream fos = null;
            InputStream inputStream = null;
            try {
                if (!dbFile.getParentFile().exists())
                    dbFile.getParentFile().mkdir();
                if (!dbFile.exists())
                    dbFile.createNewFile();
                inputStream = getResources().openRawResource(R.raw.city);
                fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                    }
                }
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    private String initAppData() {
        PreferenceHelper.loadDefaults();
        // The first-use flag reads as false when absent, so the fixed city id is saved only when
        // stored defaults set it true; clearing it afterwards makes this branch run once. The
        // method always returns null.
        if (PreferenceHelper.getSharedPreferences().getBoolean(WeatherSettings.SETTINGS_FIRST_USE.getId(), false)) {
            try {
                PreferenceHelper.savePreference(WeatherSettings.SETTINGS_CURRENT_CITY_ID, "101020100");
                PreferenceHelper.savePreference(WeatherSettings.SETTINGS_FIRST_USE, false);
            } catch (InvalidClassException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
