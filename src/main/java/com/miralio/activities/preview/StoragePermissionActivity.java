/*
 * Asks for storage write permission as soon as it opens and closes when the system answers.
 * ScreenshotEvent is posted only when the permission is granted and the screenshot extra was true.
 */
package com.miralio.activities.preview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.miralio.models.events.ScreenshotEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for storage permission; once it is granted for a screenshot, ScreenshotEvent is posted.
 * It closes either way.
 */
public class StoragePermissionActivity extends AppCompatActivity {

    public static String sScreenshot = "screenshot";
    private static final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && getIntent().getBooleanExtra(sScreenshot, false))
            EventBus.getDefault().post(new ScreenshotEvent());
        // Runs on every result, granted or not, so the activity never stays open after the dialog.
        finish();
    }
}
