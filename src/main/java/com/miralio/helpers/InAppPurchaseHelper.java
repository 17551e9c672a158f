package com.miralio.helpers;

import android.app.Activity;

import com.miralio.MiraLioApplication;

import billing.BillingClient;

/**
 * Which screens are sold, and whether billing can sell them.
 */
public class InAppPurchaseHelper {

    /**
     * True when the main JSON's purchase list holds the screen.
     */
    public static boolean checkScreenIsInPurchaseList(String screenId) {
        // Builds a new SharedPrefHelper on the application context on each call, so this static
        // method needs no injection.
        return new SharedPrefHelper(MiraLioApplication.getInstance()).getPurchaseList().contains(screenId);
    }

    public static boolean checkIsInAppPurchaseValid(Activity activity) {
        return BillingClient.isAvailable(activity);
    }
}
