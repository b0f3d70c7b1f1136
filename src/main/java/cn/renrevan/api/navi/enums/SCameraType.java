/*
 * Int codes for road camera kinds. Values 0 to 6 are single cameras, and 8 and 9 mark the start
 * and end of an interval speed check. No constant is 7, so code that switches on these values
 * cannot assume an unbroken range.
 */
package cn.renrevan.api.navi.enums;

public class SCameraType {

    /**
     * 测速摄像头
     */
    public  final static int SPEED=0;
    /**
     *监视摄像头
     */
    public  final static int SURVEILLANCE=1;
    /**
     *交通灯摄像头
     */
    public  final static int TRAFFICLIGHT=2;
    /**
     *违规摄像头
     */
    public  final static int BREAKRULE=3;
    /**
     *公交专用道摄像头
     */
    public  final static int BUSWAY=4;
    /**
     *应急车道摄像头
     */
    public  final static int EMERGENCY=5;
    /**
     *非机动车道摄像头
     */
    public  final static int BICYCLE=6;
    /**
     *电子眼区间测速开始
     */
    public  final static int INTERVALVELOCITYSTART=8;
    /**
     * 电子眼区间测速结束
     */
    public  final static int INTERVALVELOCITYEND=9;
}
