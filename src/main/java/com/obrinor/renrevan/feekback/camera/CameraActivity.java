/*
 * Takes a photo with the system camera for a caller that passes a target file path. onCreate
 * cancels at once when no app handles ACTION_IMAGE_CAPTURE; otherwise it starts the capture.
 * onActivityResult saves the returned "data" bitmap into the path's folder under the path's file
 * name and returns RESULT_OK. The result data is "camera/" plus that file name, so "/a/b/p.jpg"
 * gives "camera/p.jpg".
 */
package com.obrinor.renrevan.feekback.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.obrinor.renrevan.feekback.utils.ImageTools;

import java.io.File;

/**
 * 拍照：调用系统相机，把照片存到调用方给出的路径，结果的 data 为 "camera/文件名"
 */
public class CameraActivity extends Activity {

    private static final String EXTRA_PATH = "path";
    private static final int REQUEST_CAPTURE = 1;

    /**
     * The caller's requestCode is only for the caller's own onActivityResult; the camera request
     * inside this activity uses REQUEST_CAPTURE.
     */
    public static void startForResult(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A non-null state means the activity is being recreated while the camera is already open,
        // so it must not launch a second capture.
        if (savedInstanceState == null) {
            startActivityForResult(capture, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // A cancel, a missing bitmap or a missing path all end as RESULT_CANCELED, so the caller
        // sees a single failure case.
        if (resultCode != RESULT_OK || photo == null || path == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(path);
        ImageTools.savePhotoToSDCard(photo, file.getParent(), file.getName());
        setResult(RESULT_OK, new Intent().setData(Uri.parse("camera/" + file.getName())));
        finish();
    }
}
