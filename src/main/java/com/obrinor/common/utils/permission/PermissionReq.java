/*
 * Requests runtime permissions and routes the answer back to a callback. request() checks each
 * permission and answers at once when none is missing. Otherwise it stores the callback in
 * sPending under a fresh request code and asks the system for the missing permissions only. The
 * Activity's onRequestPermissionsResult must hand its arguments to the static
 * onRequestPermissionsResult, which removes the entry and calls onGranted or onDenied.
 */
package com.obrinor.common.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求：
 * PermissionReq.with(activity).permissions(...).result(callback).request()。
 * 全部已授予时立即 onGranted；否则向系统请求，Activity 的 onRequestPermissionsResult
 * 转给 {@link #onRequestPermissionsResult}（BaseActivity 已转），全部授予 onGranted，否则 onDenied。
 */
public class PermissionReq {

    /**
     * Request codes cycle from 0x5100 to 0x51FF, which gives 256 distinct pending slots.
     */
    private static final int REQUEST_CODE_BASE = 0x5100;
    /**
     * Shared by all instances and guarded by synchronizing on itself; each entry is removed when
     * its result arrives.
     */
    private static final SparseArray<PermissionResult> sPending = new SparseArray<>();
    private static int sNextRequestCode = REQUEST_CODE_BASE;

    private final Activity mActivity;
    /**
     * Empty by default, so calling request() without permissions() calls onGranted immediately.
     */
    private String[] mPermissions = new String[0];
    private PermissionResult mResult;

    private PermissionReq(Activity activity) {
        mActivity = activity;
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity);
    }

    public PermissionReq permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionReq result(PermissionResult result) {
        mResult = result;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, the callback runs synchronously, before request() returns.
        if (missing.isEmpty()) {
            if (mResult != null) {
                mResult.onGranted();
            }
            return;
        }
        int requestCode;
        synchronized (sPending) {
            // Example: when the code handed out is 0x51FF, the counter reaches 0x5200, which is
            // past the limit, so it wraps back to 0x5100.
            requestCode = sNextRequestCode++;
            if (sNextRequestCode > REQUEST_CODE_BASE + 0xff) {
                sNextRequestCode = REQUEST_CODE_BASE;
            }
            // A null callback is stored as well; its result is then ignored.
            sPending.put(requestCode, mResult);
        }
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * 系统返回授权结果；不是本类发起的请求时什么也不做
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResult result;
        synchronized (sPending) {
            result = sPending.get(requestCode);
            // Because the entry is removed on delivery, a repeated result for the same code finds
            // nothing.
            sPending.remove(requestCode);
        }
        if (result == null) {
            return;
        }
        // An empty result array, which the system sends when the request is interrupted, counts as
        // denied; otherwise every entry must be granted.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            result.onGranted();
        } else {
            result.onDenied();
        }
    }

    /**
     * GPS 或网络定位是否打开
     */
    public static boolean isOPenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // True when either provider is on, so a device with only network location enabled counts
        // as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
