package com.renrevan.api.col.navi;

/** Texts of the route calculation error codes. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static String getErrorDescription(int errorCode) {
        switch (errorCode) {
            case 3: return "起点错误";
            case 6: return "终点错误";
            case 10: return "起点终点距离过近";
            case 11: return "起点终点距离过长";
            case 19: return "未知错误";
            default: return "算路失败(" + errorCode + ")";
        }
    }
}
