/*
 * Keeps one private SharedPreferences file for the weather settings in a static field that init
 * opens from the application context. The other methods use that field, so they throw
 * NullPointerException if called before init. loadDefaults fills absent keys through
 * savePreference, which checks each value's class before writing.
 */
package com.obrinor.weather.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InvalidClassException;

/**
 * The weather settings in one SharedPreferences file. init must run first (WeatherApplication).
 */
public class PreferenceHelper {

    private static final String PREFERENCE_NAME = "weather_settings";
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /** Writes the default of each setting that has no value yet. */
    public static void loadDefaults() {
        for (WeatherSettings setting : WeatherSettings.values()) {
            // Only absent keys are written, so values the user already saved survive every call.
            if (!sharedPreferences.contains(setting.getId())) {
                try {
                    savePreference(setting, setting.getDefaultValue());
                } catch (InvalidClassException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @throws InvalidClassException when the value is not of the setting's type
     */
    public static void savePreference(WeatherSettings setting, Object value) throws InvalidClassException {
        Object defaultValue = setting.getDefaultValue();
        // The class match is exact, so null or any other type is rejected before the editor opens.
        if (value == null || value.getClass() != defaultValue.getClass()) {
            throw new InvalidClassException(setting.getId() + " takes a " + defaultValue.getClass().getSimpleName());
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(setting.getId(), (Boolean) value);
        } else {
            editor.putString(setting.getId(), (String) value);
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static String getString(WeatherSettings setting) {
        // Casts the default to String, so a Boolean setting passed here throws ClassCastException.
        return sharedPreferences.getString(setting.getId(), (String) setting.getDefaultValue());
    }
}
