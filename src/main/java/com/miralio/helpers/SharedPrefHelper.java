/*
 * Wraps one private SharedPreferences file with typed getters and setters, one key each, plus a
 * push token that is made on first read. Reads supply a default when a key is absent: "" for
 * strings, false for flags, 0 for counts and sizes, an empty set for lists and dark grey for the
 * action bar colour. The banner AdView is the one piece of state that is not stored; it lives in
 * this instance, so a helper created elsewhere with new has none.
 */
package com.miralio.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.android.gms.ads.AdView;
import com.miralio.MiraLioApplication;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

/**
 * The app's stored settings, each value under one key in one SharedPreferences file.
 */
public class SharedPrefHelper {

    private static final String PREFS_NAME = "miralio";
    private final Context context;
    /**
     * Null until setBannerAd runs on this same instance.
     */
    private AdView bannerAd;

    @Inject
    public SharedPrefHelper(MiraLioApplication app) {
        this.context = app;
    }

    /**
     * Public so callers can reach the same file from any Context; every accessor here goes through
     * it with the application context.
     */
    public SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        return getSharedPrefs(context);
    }

    private String getString(String key) {
        // A key that was never set, or was set to null (which removes it), reads as "".
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        // apply updates the in-memory values before it returns, so a read right after sees the new
        // value even while the disk write is pending.
        prefs().edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getUserEmail() {
        return getString("userEmail");
    }

    public void setUserEmail(String email) {
        putString("userEmail", email);
    }

    public String getUserPassword() {
        return getString("userPassword");
    }

    public void setUserPassword(String password) {
        putString("userPassword", password);
    }

    public String getUserName() {
        return getString("userName");
    }

    public void setUserName(String name) {
        putString("userName", name);
    }

    public String getUserImageUrl() {
        return getString("userImageUrl");
    }

    public void setUserImageUrl(String url) {
        putString("userImageUrl", url);
    }

    public String getUsernameForPreview() {
        return getString("usernameForPreview");
    }

    public void setUsernameForPreview(String username) {
        putString("usernameForPreview", username);
    }

    public boolean getUserLoginStatus() {
        return prefs().getBoolean("userLoginStatus", false);
    }

    public void setUserLoginStatus(boolean status) {
        putBoolean("userLoginStatus", status);
    }

    public boolean getUserLoginActive() {
        return prefs().getBoolean("userLoginActive", false);
    }

    public void setUserLoginActive(boolean active) {
        putBoolean("userLoginActive", active);
    }

    public void setUserLoginRegistrationActive(boolean active) {
        putBoolean("userLoginRegistrationActive", active);
    }

    public String getAppLanguage() {
        return getString("appLanguage");
    }

    public void setAppLanguage(String language) {
        putString("appLanguage", language);
    }

    public String getDefaultLanguage() {
        return getString("defaultLanguage");
    }

    public void setDefaultLanguage(String language) {
        putString("defaultLanguage", language);
    }

    public boolean getLanguageChosen() {
        return prefs().getBoolean("languageChosen", false);
    }

    public void setLanguageChosen(boolean chosen) {
        putBoolean("languageChosen", chosen);
    }

    public Set<String> getAppLanguages() {
        // Android requires that the returned set not be modified; copy it before changing it and
        // write it back with setAppLanguages.
        return prefs().getStringSet("appLanguages", new HashSet<String>());
    }

    public void setAppLanguages(Set<String> languages) {
        // putStringSet with a null set removes the key, so the next read gives an empty set.
        prefs().edit().putStringSet("appLanguages", languages).apply();
    }

    /**
     * The action bar colour; a dark grey until the settings give one.
     */
    public int getActionBarColor() {
        // A stored colour is a packed ARGB int, the form that Color.parseColor gives.
        return prefs().getInt("actionBarColor", Color.DKGRAY);
    }

    public void setActionBarColor(int color) {
        prefs().edit().putInt("actionBarColor", color).apply();
    }

    public boolean getAskBeforeExit() {
        return prefs().getBoolean("askBeforeExit", false);
    }

    public void setAskBeforeExit(boolean ask) {
        putBoolean("askBeforeExit", ask);
    }

    public boolean getIsChatActive() {
        return prefs().getBoolean("chatActive", false);
    }

    public void setIsChatActive(boolean active) {
        putBoolean("chatActive", active);
    }

    public boolean getIsECommerceActive() {
        return prefs().getBoolean("eCommerceActive", false);
    }

    public void setIsECommerceActive(boolean active) {
        putBoolean("eCommerceActive", active);
    }

    public boolean getIsAdmobBannerAdEnabled() {
        return prefs().getBoolean("admobBannerAdEnabled", false);
    }

    public void setIsAdmobBannerAdEnabled(boolean enabled) {
        putBoolean("admobBannerAdEnabled", enabled);
    }

    public String getBannerAdUnitID() {
        return getString("bannerAdUnitID");
    }

    public void setBannerAdUnitID(String unitId) {
        putString("bannerAdUnitID", unitId);
    }

    public AdView getBannerAd() {
        return bannerAd;
    }

    /**
     * Makes the banner for the stored unit id.
     */
    public void setBannerAd(Context context) {
        // The unit id is read now, so setting a new id later does not change a banner already
        // made; calling this again replaces the banner.
        bannerAd = new AdView(context);
        bannerAd.setAdUnitId(getBannerAdUnitID());
    }

    public Set<String> getPurchaseList() {
        // The same read-only rule as getAppLanguages applies; InAppPurchaseHelper checks a screen
        // id against this set.
        return prefs().getStringSet("purchaseList", new HashSet<String>());
    }

    public void setPurchaseList(Set<String> screenIds) {
        prefs().edit().putStringSet("purchaseList", screenIds).apply();
    }

    public boolean getScreenPurchased(String screenId) {
        // Each screen has its own flag key; for example, screen 42 is stored under purchased_42.
        return prefs().getBoolean("purchased_" + screenId, false);
    }

    public void setScreenPurchased(String screenId) {
        // This only ever sets true; nothing in this class clears a purchase.
        putBoolean("purchased_" + screenId, true);
    }

    public int getLaunchCount() {
        return prefs().getInt("launchCount", 0);
    }

    public void setLaunchCount(int count) {
        prefs().edit().putInt("launchCount", count).apply();
    }

    /**
     * This installation's push token, made the first time it is asked for.
     */
    public String getPushToken() {
        // The first call finds "" and stores a random UUID; later calls find it and return the
        // same value until the app data is cleared.
        if (getString("pushToken").isEmpty())
            putString("pushToken", UUID.randomUUID().toString());
        // The value is read back rather than taken from the UUID, so the result is whatever the
        // file now holds.
        return getString("pushToken");
    }

    public int getMotionHeight() {
        return prefs().getInt("motionHeight", 0);
    }

    public void setMotionHeight(int y) {
        prefs().edit().putInt("motionHeight", y).apply();
    }

    public int getMotionWidth() {
        return prefs().getInt("motionWidth", 0);
    }

    public void setMotionWidth(int x) {
        prefs().edit().putInt("motionWidth", x).apply();
    }
}
