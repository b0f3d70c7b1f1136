/*
 * Maps one reply of the track service with Gson, field by field. Fields absent from the JSON stay
 * false or null. data stays a raw JsonElement so each caller can parse the shape it expects.
 * Malformed input makes fromJson throw Gson's JsonSyntaxException.
 */
package cn.renrevan.api.services.track.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A result of the track service: {"success","code","message","data"}; data is kept as JSON.
 */
public class TrackResult {
    private boolean success;
    private String code;
    private String message;
    private JsonElement data;

    public static TrackResult fromJson(String json) {
        return new Gson().fromJson(json, TrackResult.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonElement getData() {
        return data;
    }
}
