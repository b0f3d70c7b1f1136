/*
 * Holds the environment data reply. Gson fills resultValue from the key of that name, and leaves
 * it null when the key is absent.
 */
package com.obrinor.meteorology.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the environment data API (getWeatherData): the layer description in resultValue.
 */
public class MeteRepsonse implements Serializable {

    @SerializedName("resultValue")
    private MeteorologyRepsonse resultValue;

    public MeteorologyRepsonse getResultValue() {
        return resultValue;
    }
}
