package com.miralio.helpers;

import com.miralio.MiraLioApplication;

/**
 * The stored app settings that code without an injected helper reads.
 */
public class AppSettingsHelper {

    public static boolean isECommerceActive() {
        // Needs the Application to be created first; before that, getInstance returns null.
        return new SharedPrefHelper(MiraLioApplication.getInstance()).getIsECommerceActive();
    }
}
