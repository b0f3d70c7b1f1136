/*
 * Holds one enclosing region of a geocoding result and converts it to JSON with a single shared,
 * reflection-based Gson. Its fields are filled only by Gson, with shortCode read from the
 * "short_code" key.
 */
package com.obrinor.common.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * 地理编码结果中一条上级区划（如所在城市、区县）
 */
public class CarmenContext {

    private static final Gson GSON = new Gson();

    private String id;
    private String text;
    @SerializedName("short_code")
    private String shortCode;
    private String wikidata;

    /**
     * 读写 CarmenContext 的 gson 适配器
     */
    public static TypeAdapter<CarmenContext> typeAdapter(Gson gson) {
        // The gson argument is ignored; the adapter always comes from this class's own GSON.
        return GSON.getAdapter(CarmenContext.class);
    }

    public String toJson() {
        return GSON.toJson(this);
    }
}
