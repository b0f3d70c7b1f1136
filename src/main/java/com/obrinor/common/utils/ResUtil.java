/*
 * Maps an icon file name to a drawable resource id by stripping its extension and looking the rest
 * up in the app's own package.
 */
package com.obrinor.common.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 按名称取资源
 */
public class ResUtil {

    /**
     * 图标名（可带扩展名）对应的 drawable id，找不到时为 0
     */
    public static int getResIdFromIconName(Context context, String iconName) {
        if (context == null || TextUtils.isEmpty(iconName)) {
            return 0;
        }
        String name = iconName;
        int dot = name.lastIndexOf('.');
        // Only the last extension is removed and a leading dot is kept: "a.b.png" becomes "a.b",
        // while ".png" stays as it is.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
