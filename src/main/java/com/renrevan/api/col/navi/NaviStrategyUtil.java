/*
 * Converts between four route-preference booleans (cover, very, avoid, power, always in that
 * order) and integer strategy codes. resolvePriority encodes the flags as a code,
 * decodePriorityFlags turns a code back into a four-element array in the same order, and
 * decodeMotoFlags turns the 2001 to 2004 motorcycle codes into an array with one true entry. Every
 * code that resolvePriority can return decodes back to the same flags, and 10 decodes to all
 * false.
 */
package com.renrevan.api.col.navi;

/**
 * 导航策略工具类
 */
public final class NaviStrategyUtil {

    /**
     * 根据四个标志位解析出对应的策略值（int 类型）
     * @param cover 第一个策略选项
     * @param very 不走高速
     * @param avoid 避免收费
     * @param power 高速优先
     * @return 对应的策略值，无法解析时为 10
     */
    public static int resolvePriority(boolean cover, boolean very, boolean avoid, boolean power) {
        try {
            // 四个标志位依次拼成由 0 和 1 组成的数字串，再按十进制数查表
            String flag = (cover ? "1" : "0") + (very ? "1" : "0") + (avoid ? "1" : "0") + (power ? "1" : "0");
            // The string is read as a decimal number, so leading zeros drop. Power alone gives
            // "0001", which becomes 1 and returns 19, and cover plus avoid gives "1010", which
            // returns 17. Combinations with no case, such as all false (0) or all true (1111),
            // fall to the default 10.
            return switch (Integer.parseInt(flag)) {
                case 1 -> 19;
                case 10 -> 14;
                // Both pairs that throw (avoid with power, very with power, each with cover false)
                // throw inside the try. The catch below prints the trace, so the caller gets 10
                // rather than an exception.
                case 11 -> throw new IllegalArgumentException("高速优先与避免收费不能同时为true");
                case 100 -> 13;
                case 101 -> throw new IllegalArgumentException("高速优先与不走高速不能同时为true");
                case 110 -> 16;
                case 1000 -> 12;
                case 1001 -> 20;
                case 1010 -> 17;
                case 1100 -> 15;
                case 1110 -> 18;
                default -> 10;
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10;
    }

    /**
     * 把策略对应的值解析出相应的 布尔型标志位
     * @param strategy 策略值
     * @return 由四个布尔型标志位组成的数组
     */
    public static boolean[] decodePriorityFlags(int strategy) {
        boolean cover, very, avoid, power;
        switch (strategy) {
            case 19 -> {
                cover = false;
                very = false;
                avoid = false;
                power = true;
            }
            case 20 -> {
                cover = true;
                very = false;
                avoid = false;
                power = true;
            }
            // Each branch accepts a single-digit code alongside the code resolvePriority produces
            // for the same flags; for example, 4 and 12 both mean cover only. Unknown codes,
            // including 10, give all false.
            case 4, 12 -> {
                cover = true;
                very = false;
                avoid = false;
                power = false;
            }
            case 6, 14 -> {
                cover = false;
                very = false;
                avoid = true;
                power = false;
            }
            case 1, 13 -> {
                cover = false;
                very = true;
                avoid = false;
                power = false;
            }
            case 3, 17 -> {
                cover = true;
                very = false;
                avoid = true;
                power = false;
            }
            case 7, 16 -> {
                cover = false;
                very = true;
                avoid = true;
                power = false;
            }
            case 8, 15 -> {
                cover = true;
                very = true;
                avoid = false;
                power = false;
            }
            case 9, 18 -> {
                cover = true;
                very = true;
                avoid = true;
                power = false;
            }
            default -> {
                cover = false;
                very = false;
                avoid = false;
                power = false;
            }
        }
        return new boolean[]{cover, very, avoid, power};
    }

    /**
     * 把摩托车策略对应的值解析出相应的 布尔型标志位
     * @param strategy 策略值
     * @return 由四个布尔型标志位组成的数组
     */
    public static boolean[] decodeMotoFlags(int strategy) {
         // Index i of the result stands for the motorcycle tab i+1 as RouteOptionHelper assigns
         // it: 2004 sets index 1, 2002 sets index 2 and 2003 sets index 3. 2001 or any other code
         // sets index 0.
         return switch (strategy) {
             case 2004 -> new boolean[]{false, true, false, false};
             case 2003 -> new boolean[]{false, false, false, true};
             case 2002 -> new boolean[]{false, false, true, false};
             default -> new boolean[]{true, false, false, false};
         };
    }

}
