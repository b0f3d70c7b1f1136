/*
 * Keeps the geofence reply envelope and leaves data as an unparsed Gson JsonElement, so each
 * caller can convert it to the shape its own call expects. success defaults to false, so a reply
 * that never sets it reads as a failure.
 */
package cn.renrevan.api.services.geofence.model;

import com.google.gson.JsonElement;

/**
 * A reply of the geofence service: {"success","code","message","data"}; data is kept as JSON.
 */
public class GeoFenceResponse {
    private boolean success;
    private String code;
    private String message;
    /**
     * data has a getter only; unlike the other three fields, it has no setter that can change it.
     */
    private JsonElement data;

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
