package com.miralio;

import android.app.Application;

/**
 * The app's Application; the static helpers reach the stored settings through it.
 */
public class MiraLioApplication extends Application {

    private static MiraLioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only in onCreate, so getInstance returns null until the Application has been
        // created.
        instance = this;
    }

    public static MiraLioApplication getInstance() {
        return instance;
    }
}
