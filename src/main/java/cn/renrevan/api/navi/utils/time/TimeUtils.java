/*
 * Turns a count of seconds into Chinese minute and hour text.
 */
package cn.renrevan.api.navi.utils.time;

/**
 * 剩余时间的显示文字。
 */
public class TimeUtils {

    /**
     * 秒数按分钟向上取整：59 秒为 "1分钟"，3900 秒为 "1小时5分钟"，整小时不写分钟。
     */
    public static String formatTimeRemaining(double seconds) {
        // Negative input is clamped to 0 and gives "0分钟", while 61 seconds rounds up to 2 minutes.
        long minutes = (long) Math.ceil(Math.max(0, seconds) / 60.0);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        long hours = minutes / 60;
        long rest = minutes % 60;
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }
}
