/*
 * Each constant pairs a SharedPreferences key with a default, and savePreference requires that
 * default's exact class of every value stored for it.
 */
package com.obrinor.weather.data.preference;

/**
 * The weather settings, each with its preference key and default value. The default's type is the
 * type the setting takes.
 */
public enum WeatherSettings {

    SETTINGS_CURRENT_CITY_ID("current_city_id", ""),
    /**
     * A Boolean setting, so PreferenceHelper.getString would throw on it, since that method casts
     * the default to String.
     */
    SETTINGS_FIRST_USE("first_use", true);

    private final String id;
    private final Object defaultValue;

    WeatherSettings(String id, Object defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getId() {
        return id;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
