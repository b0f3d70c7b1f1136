/*
 * Resolves drawables by resource name, preferring a downloaded skin APK over the app's own
 * resources. setApkName and IS_SKIN_CHANGE decide whether a skin is used. getDrawable then checks
 * the file, has loadSkin load the APK's Resources once per path into the static fields, and the
 * two view setters apply the result. Names missing from the skin, or a skin that fails to load,
 * fall back to the app's drawable of the same name.
 */
package com.obrinor.common.skin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;

import com.obrinor.renrevan.utilities.FileUtil;

import java.io.File;

/**
 * 换肤：皮肤是下载到 FileUtil.getSkinAPKFilePath 下的 APK，按名称从中取图；
 * 未启用皮肤、皮肤中没有该图时取应用自带的同名图。
 */
public class SkinPlugin {

    /**
     * 皮肤包在版本服务中的应用名
     */
    public static final String PLUGIN_PACK_NAME = "com.obrinor.aegisskin";

    /**
     * 是否启用已下载的皮肤
     */
    public static boolean IS_SKIN_CHANGE = false;

    private static String sApkName;
    /**
     * Path of the last load attempt, kept even when the attempt failed, so a broken file is not
     * re-parsed on every lookup. A new apk name gives a new path and a fresh attempt.
     */
    private static String sLoadedPath;
    /**
     * Null when the last attempt failed; sSkinPackage is read only while this is non-null.
     */
    private static Resources sSkinResources;
    private static String sSkinPackage;

    public static void setApkName(String apkName) {
        sApkName = apkName;
    }

    /**
     * 启用了皮肤且皮肤 APK 已在本地
     */
    public static boolean isApkExists() {
        File apk = getApkFile();
        return IS_SKIN_CHANGE && apk != null && apk.isFile();
    }

    /**
     * 名为 name 的图：先取皮肤中的，再取应用自带的；都没有时为 null
     */
    public static Drawable getDrawable(String name) {
        Context context = RenreVanManager.getApplicationContext();
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        // isApkExists runs first, which also ensures loadSkin gets a non-null file. An identifier
        // of 0 means the skin lacks that name, so lookup continues in the app's resources.
        if (isApkExists() && loadSkin(context)) {
            int id = sSkinResources.getIdentifier(name, "drawable", sSkinPackage);
            if (id != 0) {
                return sSkinResources.getDrawable(id, null);
            }
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id, null);
    }

    public static void setImageViewDrawable(ImageView imageView, String name) {
        Drawable drawable = getDrawable(name);
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * 换掉文字控件的图标（在布局给的上/左/右/下位置，没有图标时放在上方）；其他控件换背景
     */
    public static void setViewDrawable(View view, String name) {
        Drawable drawable = getDrawable(name);
        if (view == null || drawable == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            int index = 1;
            // getCompoundDrawables orders left, top, right, bottom, so the slots are checked top,
            // left, right, bottom. A TextView with only a left icon gets index 0, and that icon is
            // replaced. A TextView with no icons keeps index 1, so the image goes on top. Only the
            // first slot found changes.
            for (int i : new int[]{1, 0, 2, 3}) {
                if (drawables[i] != null) {
                    index = i;
                    break;
                }
            }
            drawables[index] = drawable;
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            view.setBackground(drawable);
        }
    }

    private static File getApkFile() {
        Context context = RenreVanManager.getApplicationContext();
        if (context == null || TextUtils.isEmpty(sApkName)) {
            return null;
        }
        return new File(FileUtil.getSkinAPKFilePath(context), sApkName);
    }

    /**
     * 读皮肤 APK 的资源，同一文件只读一次
     */
    private static synchronized boolean loadSkin(Context context) {
        String path = getApkFile().getAbsolutePath();
        if (path.equals(sLoadedPath)) {
            return sSkinResources != null;
        }
        sLoadedPath = path;
        sSkinResources = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info == null) {
                return false;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            // Both source paths point at the archive so getResourcesForApplication reads resources
            // from the downloaded APK.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            sSkinResources = pm.getResourcesForApplication(appInfo);
            sSkinPackage = info.packageName;
        } catch (Exception e) {
            // Any failure leaves no resources. Because sLoadedPath is already set, the same path
            // is not retried.
            sSkinResources = null;
        }
        return sSkinResources != null;
    }
}
