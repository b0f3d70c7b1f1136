/*
 * Int codes telling what a TTS request is for. Codes 1 to 6 cover regular guidance, start and end
 * of navigation, custom text, interrupting the current speech, and off-route guidance.
 */
package com.renrevan.api.navi.enums;

public class NaviTTSType {

    private NaviTTSType() {
    }


    /**
     * 播报类型： 导航播报
     */
    public static final int NAVIINFO_TEXT = 1;


    /**
     * 播报类型：开始导航
     */
    public static final int NAVI_START_TEXT = 2;


    /**
     * 播报类型：结束导航
     */
    public static final int NAVI_END_TEXT = 3;


    /**
     * 播报类型：自定义播报
     */
    public static final int CUSTOM_TTS_TEXT = 4;


    /**
     * 播报类型：打断当前播报
     */
    public static final int INTERRUPT_CURRENT = 5;

    /**
     * 播报类型：偏航引导
     */
    public static final int NAVI_YAW = 6;

}
