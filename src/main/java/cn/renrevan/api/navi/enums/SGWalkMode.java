/*
 * Map orientation modes: 1 keeps north up, 2 turns along the route line, 3 follows the view
 * direction.
 */
package cn.renrevan.api.navi.enums;

public class SGWalkMode {
    /**
     * 正北向上
     */
    public  final static int NORTH=1;

    /**
     *沿线
     */
    public  final static int ALONG_LINE=2;

    /**
     * 视角跟随
     */
    public  final static int EYE_FOLLOW=3;
}
