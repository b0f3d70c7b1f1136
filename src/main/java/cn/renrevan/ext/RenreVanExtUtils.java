package cn.renrevan.ext;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 一些工具类函数
 */

public class RenreVanExtUtils {

    /**
     * Page opened in the browser when none of the listed stores is installed.
     */
    private static String APP_DOWERLOADER_URL = "https://maps-download.example/products/download/app_download.html";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * Package name used by the install check and passed as the id in the store link.
     */
    private static String APP_PKG = "com.obrinor.renrevan"; //超图地图的包名


    /**
     * 主流安卓平台应用市场的包名
     */
    //应用宝
    private static String QQ_MARKET = "com.tencent.android.qqdownloader";
    //360
    private static String QIHOO_MARKET = "com.qihoo.appstore";
    //华为
    private static String HUAWEI_MARKET = "com.huawei.appmarket";
    //小米
    private static String XIAOMI_MARKET = "com.xiaomi.market";
    //OPPO
    private static String OPPO_MARKET = "com.oppo.market";

    //打印当前设备的型号、品牌和制造商
    public static void getMobileMode() {
        //Model ：手机型号信息 区分厂商
        Log.i("mobile_mode", "Product Model: " + android.os.Build.MODEL);
        // Manufacturer and brand are logged in lower case.
        String oem = android.os.Build.MANUFACTURER.toLowerCase();
        Log.e("mobile_mode", "产品品牌:" + android.os.Build.BRAND.toString().toLowerCase() + "产品制造商:" + oem);
    }

    /**
     * 判断某个应用市场，是否安装有相关的应用市场
     *
     * @param context 上下文
     */
    public static boolean isAppMarketAvilible(Context context, String marketPkg) {
        PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Flag 0 requests basic info only; every installed package is collected, then searched by
        // name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        // Exact, case-sensitive match on the package name; a null package list gives false.
        return pName.contains(marketPkg);
    }

    /**
     * 调起安卓主流应用市场的超图地图应用
     *
     * @param context 上下文
     */
    public static void launchAppMarket(Context context) {

        // The order sets the preference: if several stores are installed, the first in this chain
        // wins, so a device with both the second and the fourth store gets the second.
        if (isAppMarketAvilible(context, HUAWEI_MARKET)) {
            launchAppMarket(context, APP_PKG, HUAWEI_MARKET);
        } else if (isAppMarketAvilible(context, XIAOMI_MARKET)) {
            launchAppMarket(context, APP_PKG, XIAOMI_MARKET);
        } else if (isAppMarketAvilible(context, OPPO_MARKET)) {
            launchAppMarket(context, APP_PKG, OPPO_MARKET);
        } else if (isAppMarketAvilible(context, QIHOO_MARKET)) {
            launchAppMarket(context, APP_PKG, QIHOO_MARKET);
        } else if (isAppMarketAvilible(context, QQ_MARKET)) {
            launchAppMarket(context, APP_PKG, QQ_MARKET);
        } else {
            launchAppWeb(context, APP_DOWERLOADER_URL);
        }

    }

    /**
     * 调起安卓应用市场的应用
     *
     * @param context 上下文
     */
    public static void launchAppMarket(Context context, String pkgName, String marketPkg) {
        try {
            // A null or empty package name returns without opening anything.
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With no store package given, the intent stays open to any app that handles market
            // links.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an Application, start
            // the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no activity that handles the intent, are printed and the method
            // simply returns.
            e.printStackTrace();
        }
    }

    /**
     * 调起手机浏览器下载超图地图应用
     *
     * @param context 上下文
     */
    public static void launchAppWeb(Context context, String url) {
        // Unlike the market launcher, this catches nothing, so a missing browser throws to the
        // caller.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed for the same reason as in launchAppMarket: the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断是否安装超图地图
     *
     * @return true: 安装，false:未安装
     */
    public static boolean isRenrevanMapInstalled() {
        // Each of these four checks passes one fixed package name to isInstallPackage.
        return isInstallPackage(APP_PKG);
    }

    /**
     * 判断是否安装第三方高德
     *
     * @return true: 安装，false:未安装
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 判断是否安装第三方百度
     *
     * @return true: 安装，false:未安装
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装第三方腾讯
     *
     * @return true: 安装，false:未安装
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    private static boolean isInstallPackage(String packageName) {
        // Asks PackageManager through the current Application, so callers don't need to pass a
        // Context; an unknown package or no Application gives false.
        try {
            // Calls the static currentApplication method by name; a null result makes the next
            // line throw, which lands in the catch.
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
