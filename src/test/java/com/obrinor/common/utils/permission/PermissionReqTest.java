/*
 * Drives PermissionReq on an activity built by Robolectric and records each callback, in order, in
 * one string. Permissions that are already granted call back without a system request. Otherwise
 * the test reads the request the shadow activity recorded and feeds results to
 * onRequestPermissionsResult, the path a device takes when the user answers.
 */
package com.obrinor.common.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.obrinor.common.base.NodeFragmentStackTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Granted permissions answer at once; asked ones answer from the user's choice through the activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionReqTest {

    /**
     * Shared by all requests in the test, so each assertion checks the whole sequence so far.
     */
    private final StringBuilder answers = new StringBuilder();

    private final PermissionResult result = new PermissionResult() {
        @Override
        public void onGranted() {
            answers.append("granted ");
        }

        @Override
        public void onDenied() {
            answers.append("denied ");
        }
    };

    @Test
    public void grantedAskedAndDenied() {
        NodeFragmentStackTest.StackActivity activity = newActivity();
        ShadowActivity shadow = shadowOf(activity);

        shadowOf(activity.getApplication()).grantPermissions(Permissions.LOCATION);
        // Location was granted through the application shadow, so the answer arrives during
        // request() itself.
        PermissionReq.with(activity).permissions(Permissions.LOCATION).result(result).request();
        assertEquals("granted ", answers.toString());

        PermissionReq.with(activity).permissions(Permissions.BASE).result(result).request();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);
        // One denied result among the three is enough for a single onDenied call; the two grants
        // add no granted call.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_GRANTED});
        assertEquals("granted denied ", answers.toString());

        // One request at a time per activity, as on a device.
        activity = newActivity();
        shadow = shadowOf(activity);
        PermissionReq.with(activity).permissions(Permissions.STORAGE).result(result).request();
        asked = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("granted denied granted ", answers.toString());
    }

    private static NodeFragmentStackTest.StackActivity newActivity() {
        // setup() takes the activity through create, start and resume, so it can request
        // permissions.
        return Robolectric.buildActivity(NodeFragmentStackTest.StackActivity.class).setup().get();
    }
}
