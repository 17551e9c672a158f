package com.miralio.helpers;

import android.app.Activity;

import com.miralio.MiraLioApplication;
import com.miralio.models.UserModel;

/**
 * The logged-in user as stored on the device; "" for what is not set.
 */
public class UserHelper {

    /**
     * Each call reads through a new helper on the application context. It uses the same file, so
     * it sees what the injected helpers wrote.
     */
    private static SharedPrefHelper prefs() {
        return new SharedPrefHelper(MiraLioApplication.getInstance());
    }

    public static String getUserEmail() {
        return prefs().getUserEmail();
    }

    public static String getUserName() {
        return prefs().getUserName();
    }

    public static String getUserImageUrl() {
        return prefs().getUserImageUrl();
    }

    /**
     * Stores the user that the server sent, with the password that logged it in.
     */
    public static void login(SharedPrefHelper sharedPrefHelper, UserModel user, String password) {
        // The email is stored as the server sent it. Name and image fall back to "", so their
        // getters do not return null.
        sharedPrefHelper.setUserEmail(user.email);
        sharedPrefHelper.setUserPassword(password);
        sharedPrefHelper.setUserName(user.name == null ? "" : user.name);
        sharedPrefHelper.setUserImageUrl(user.imageURL == null ? "" : user.imageURL);
        // The login status is set last, after the user's fields.
        sharedPrefHelper.setUserLoginStatus(true);
    }

    /**
     * Clears the stored user and the login status, then recreates the activity.
     */
    public static void logout(SharedPrefHelper sharedPrefHelper, Activity activity) {
        sharedPrefHelper.setUserEmail("");
        sharedPrefHelper.setUserPassword("");
        sharedPrefHelper.setUserName("");
        sharedPrefHelper.setUserImageUrl("");
        sharedPrefHelper.setUserLoginStatus(false);
        // Recreating the activity rebuilds its screens for the logged-out state.
        activity.recreate();
    }
}
