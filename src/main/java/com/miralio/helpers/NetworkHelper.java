/*
 * Reports whether the device has an active network that is connected, using ConnectivityManager.
 */
package com.miralio.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miralio.MiraLioApplication;

import javax.inject.Inject;

/**
 * Tells whether the device is online.
 */
public class NetworkHelper {

    private final Context context;

    @Inject
    public NetworkHelper(MiraLioApplication app) {
        this.context = app;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline.
        return info != null && info.isConnected();
    }
}
