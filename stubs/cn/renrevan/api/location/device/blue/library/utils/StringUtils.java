package cn.renrevan.api.location.device.blue.library.utils;

/**
 * Stand-in for the BLE library's string helpers: blank means null, empty or only whitespace.
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
