/*
 * Shows that a connection is needed, with a retry button. Each tap checks the network once through
 * NetworkHelper, then either closes the screen, going back to whatever started it, or shows a
 * short toast and stays.
 */
package com.miralio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.MiraLioApplication;
import com.miralio.helpers.NetworkHelper;

import safranboluguide.com.R;

/**
 * Says that the screen in the extras (screenId, screenType, updateDate) needs a connection; retry
 * closes it once the device is online.
 */
public class ConnectionRequired extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_screen);
        // Made once and captured by the click listener, so every retry uses the same helper; it
        // must be final for the anonymous class to read it.
        final NetworkHelper networkHelper = new NetworkHelper((MiraLioApplication) getApplication());
        ((TextView) findViewById(R.id.message)).setText(R.string.connection_required);
        Button retry = findViewById(R.id.action_button);
        retry.setText(R.string.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a connected device leaves, and the check never repeats by itself, so the
                // user taps again after reconnecting.
                if (networkHelper.isConnected())
                    finish();
                else
                    Toast.makeText(ConnectionRequired.this, R.string.please_check_your_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
