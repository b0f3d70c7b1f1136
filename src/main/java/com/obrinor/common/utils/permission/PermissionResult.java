/*
 * Implementers react to a permission request's outcome through two no-argument callbacks.
 */
package com.obrinor.common.utils.permission;

/**
 * 权限请求回调类
 */
public interface PermissionResult {

    void onGranted();

    void onDenied();

}
