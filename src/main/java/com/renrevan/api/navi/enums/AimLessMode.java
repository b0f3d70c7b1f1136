package com.renrevan.api.navi.enums;

/**
 * Holds int codes for the probe broadcast mode; the private constructor keeps it from being
 * instantiated.
 */
public class AimLessMode {

    /**
     * 探头播报模式 : 电子眼
     */
    public static final int CAMERA_DETECTED = 1;

    /**
     * 探头播报模式 : 特殊道路类型
     */
    public static final int SPECIALROAD_DETECTED = 2;

    /**
     * 探头播报模式 : 电子眼 和 特殊道路类型
     */
    public static final int CAMERA_AND_SPECIALROAD_DETECTED = 3;

    private AimLessMode() {
    }
}
