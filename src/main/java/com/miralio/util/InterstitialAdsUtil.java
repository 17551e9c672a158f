package com.miralio.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miralio.models.ScreenModel;

import safranboluguide.com.R;

/**
 * Shows a screen's fragment in the menu's content frame. No interstitial ad is ever due in this
 * build, so the fragment is always shown.
 */
public class InterstitialAdsUtil {

    /**
     * Must be a FragmentActivity holding a view R.id.content_frame, or the cast or the replace
     * throws.
     */
    private final Activity activity;

    public InterstitialAdsUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts the fragment in place at once, so that the one it replaces has gone before the caller
     * sets the toolbar; true when it was shown.
     */
    public boolean checkInterstitialAds(Fragment fragment, ScreenModel screenModel, String screenId,
                                        String screenType, String screenSubtype, String updateDate) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitNowAllowingStateLoss();
        // Callers can read true as: the new fragment is already in content_frame.
        return true;
    }
}
