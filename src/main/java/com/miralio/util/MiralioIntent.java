/*
 * Starts the in-app purchase activity from the given activity through an explicit intent, with the
 * screen id, screen type and push flag as extras.
 */
package com.miralio.util;

import android.app.Activity;
import android.content.Intent;

import com.miralio.activities.InAppPurchaseActivity;

/**
 * Starts the app's activities that take fixed extras.
 */
public class MiralioIntent {

    public static void startInAppPurchaseActivity(Activity activity, String screenId, String screenType, boolean isFromPush) {
        activity.startActivity(new Intent(activity, InAppPurchaseActivity.class)
                .putExtra("screenId", screenId)
                .putExtra("screenType", screenType)
                .putExtra("isFromPush", isFromPush));
    }
}
