/*
 * Classifies the device into one of four system constants by its lowercased manufacturer string
 * and wraps the result in a SystemInfo. The checks run in order and the first substring match
 * wins. A null or unknown manufacturer gives SYS_OTHER.
 */
package com.obrinor.renrevan.utilities;

import android.os.Build;

import java.util.Locale;

/**
 * 手机厂商系统判断（MIUI、EMUI、Flyme 或其它）
 */
public class BrandUtils {

    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    public static SystemInfo getSystemInfo() {
        // Locale.ENGLISH keeps the lowercasing stable on devices whose default locale has
        // different letter case rules.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        String os = SYS_OTHER;
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            os = SYS_MIUI;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            os = SYS_EMUI;
        } else if (maker.contains("meizu")) {
            os = SYS_FLYME;
        }
        return new SystemInfo(os);
    }

    public static class SystemInfo {
        private final String os;

        SystemInfo(String os) {
            this.os = os;
        }

        public String getOs() {
            return os;
        }
    }
}
