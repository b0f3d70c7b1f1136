package com.renrevan.api.navi.offline.enums;

/**********************************************************************
 * CoreOfflineCountryRegionCode中声明各个国家、地区对应的编码
 * @static NULL 未初始化时默认值 0x0
 * @static CHN 中国大陆 0x9C
 * @static HKG 中国香港 0x158
 * @static MAC 中国澳门 0x1BE
 * @static TWN 中国台湾 0x9E
 * @static MAX 最大国家编码 0x3E8
 *
 **********************************************************************/
public class OfflineCountryRegionCode {

    /**
     * Codes are plain int constants, not an enum; NULL (0x0) is the value of an unset code.
     */
    public static final int NULL = 0x0;
    public static final int CHN = 0x9C;
    public static final int HKG = 0x158;
    public static final int MAC = 0x1BE;
    public static final int TWN = 0x9E;
    /**
     * 0x3E8 is 1000; every listed region code sits below this bound.
     */
    public static final int MAX = 0x3E8;

    private OfflineCountryRegionCode() {

    }
}
