package com.bririza.ae.route;

/**
 * A low of 0 means no limit. A high of 255 means a full limit. The head and tail coordinates are
 * needed when ruleid is unknown.
 */
public class RestrictionInfoDetail {

    public long ruleid;/*! 限行信息id */
    public short hitTime;/*! 限行撞上的时间 */
    public boolean valid;/*! 限行是否有效，true：限行，false：不限行 */
    public short low;/*! low=0表示不限，limit=0 and low !=0 全限  */
    public short high;/*! high=255表示全限，  high！=255部分限 */

    public double headX;/*  限行区域，当ruleid未知时，要自己生成限行区域 */
    public double headY;
    public double tailX;
    public double tailY;
}
