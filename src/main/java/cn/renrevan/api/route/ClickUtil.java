/*
 * Debounces clicks against one static timestamp shared by both overloads: a call within the
 * interval of the last accepted one returns true and keeps it; otherwise it records now and
 * returns false.
 */
package cn.renrevan.api.route;

public class ClickUtil {
    private static long mLastClickTime;
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime; // 防止重复点击
        if (Math.abs(timeD) < 500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
     // 防止重复点击,自定义间隔时间
     public static boolean isFastDoubleClick(long millis) {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (Math.abs(timeD) < millis) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
}
