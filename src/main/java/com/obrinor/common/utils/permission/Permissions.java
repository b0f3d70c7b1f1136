/*
 * Groups permission names by feature for PermissionReq.permissions(). BASE is LOCATION, STORAGE
 * and PHONE combined in that order, but it is written out on its own, so any change to a group
 * must be repeated in BASE.
 */
package com.obrinor.common.utils.permission;

import android.Manifest;

/**
 * 按用途分组的运行时权限
 */
public class Permissions {

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] PHONE = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 启动时需要的全部权限：定位、存储、电话
     */
    public static final String[] BASE = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
}
