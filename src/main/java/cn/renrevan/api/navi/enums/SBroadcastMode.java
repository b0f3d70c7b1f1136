/*
 * Voice broadcast levels as ints: 1 for concise and 2 for detailed; there is no 0.
 */
package cn.renrevan.api.navi.enums;

public class SBroadcastMode {
    /**
     * 简约播报模式
     */
    public  final static int CONCISE= 1;
    /**
     *  详细播报模式
     */
    public  final static int DETAIL= 2;
}
