/*
 * Starts the stage build. The typed username is stored in the preferences. Both JSON documents are
 * then fetched on a worker thread, and StageSplashActivity is started on the UI thread with them
 * as extras.
 */
package com.miralio.activities.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.activities.base.AveActivity;
import com.miralio.helpers.ApiRequestManager;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.interfaces.ActivityComponent;

import javax.inject.Inject;

import safranboluguide.com.R;

/**
 * The stage build's start: takes the username of the app to preview, fetches its main and
 * navigation JSON and opens the splash with them.
 */
public class StageLauncherActivity extends AveActivity {

    @Inject
    SharedPrefHelper sharedPrefHelper;
    @Inject
    ApiRequestManager apiRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs injectActivity here, so both injected helpers are set before the
        // button can be tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stage_launcher);
        final EditText username = findViewById(R.id.preview_username);
        findViewById(R.id.preview_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only surrounding spaces are trimmed; an empty name is not stopped here and still
                // goes to the fetch.
                openPreview(username.getText().toString().trim());
            }
        });
    }

    /**
     * The JSON is fetched off the main thread; StageSplashActivity answers a missing one.
     */
    private void openPreview(final String username) {
        // Stored before the fetch; sendToken later reads this same username back from the
        // preferences.
        sharedPrefHelper.setUsernameForPreview(username);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both calls block, one after the other, so the splash starts only after both
                // answers or failures; either extra is null when its call fails.
                final Intent intent = new Intent(StageLauncherActivity.this, StageSplashActivity.class)
                        .putExtra("liveObj", apiRequestManager.getMainJSON(username))
                        .putExtra("navObj", apiRequestManager.getNavigationJSON(username, StageLauncherActivity.this));
                // The intent is built on the worker thread, but the start is posted back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }

    @Override
    public AppCompatActivity injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
        return this;
    }
}
