/*
 * Holds a coordinate-conversion reply: a return code, a message and a list of Value entries,
 * filled through setters and read back through getters with no checks.
 */
package cn.renrevan.ext;

import java.util.List;

/**
 * 坐标转换结果
 * */
public class GeoconvResult {

    private int code; // 返回码

    private String message; // 返回信息

    private List<Value> value; // 返回的坐标信息

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, or null if setValue was never called.
     */
    public List<Value> getValue() {
        return value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }
}
