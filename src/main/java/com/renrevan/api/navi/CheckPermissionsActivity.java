/*
 * On the first onResume of each instance, from API level M on, asks in one request for those
 * NEEDED permissions not yet granted; activities get this by extending the class.
 */
package com.renrevan.api.navi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Base of the SDK's activities: asks once for the location and storage permissions navigation needs. */
public abstract class CheckPermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 0;
    private static final String[] NEEDED = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Set before the check, so a denial is not asked again while this instance lives; a recreated
     * activity starts with false again.
     */
    private boolean asked;

    @Override
    protected void onResume() {
        super.onResume();
        // Below M, permissions are granted at install, so nothing is requested.
        if (!asked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            asked = true;
            List<String> missing = new ArrayList<>();
            for (String p : NEEDED) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (!missing.isEmpty()) {
                requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        }
    }
}
