/*
 * Turns the main JSON into stored preferences. setAppLanguage picks, stores and applies the
 * language, and setAppSettings copies the colour, the flags, the ad unit and the purchase list.
 * applyLanguage is static so callers without an instance can switch language; it updates both the
 * default locale and the application's resources.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

import com.miralio.models.MainModel;

import java.util.HashSet;
import java.util.Locale;

/**
 * Stores the language and the settings of the app's main JSON.
 */
public class ConfigurationHelper {

    private final SharedPrefHelper sharedPrefHelper;
    private final Activity activity;

    public ConfigurationHelper(SharedPrefHelper sharedPrefHelper, Activity activity, ScreenHelper screenHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
        this.activity = activity;
    }

    /**
     * The device's language when the app has it, else the app's default one, stored and applied.
     */
    public void setAppLanguage(MainModel mainModel) {
        // Language code only. With languages ["en","tr"] and default "en", a Turkish device keeps
        // "tr" and a German one falls back to "en".
        String language = Locale.getDefault().getLanguage();
        if (mainModel.getLanguages() == null || !mainModel.getLanguages().contains(language))
            language = mainModel.getDefaultLanguage();
        sharedPrefHelper.setDefaultLanguage(mainModel.getDefaultLanguage());
        // A null list leaves any list stored earlier unchanged.
        if (mainModel.getLanguages() != null)
            sharedPrefHelper.setAppLanguages(new HashSet<>(mainModel.getLanguages()));
        applyLanguage(sharedPrefHelper, activity, language);
    }

    /**
     * Stores the language and sets the locale of the app's resources to it.
     */
    public static void applyLanguage(SharedPrefHelper sharedPrefHelper, Activity activity, String language) {
        sharedPrefHelper.setAppLanguage(language);
        Locale locale = new Locale(language);
        // Also changes the JVM default, so later Locale.getDefault() calls, including the next
        // setAppLanguage, see the applied language.
        Locale.setDefault(locale);
        Resources resources = activity.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Changes the application context's resources, so strings loaded through it afterwards
        // follow the new locale; text already on screen stays as it is.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void setAppSettings(MainModel mainModel) {
        if (mainModel.getActionBarColor() != null)
            sharedPrefHelper.setActionBarColor(Color.parseColor(mainModel.getActionBarColor()));
        sharedPrefHelper.setAskBeforeExit(mainModel.isAskBeforeExit());
        sharedPrefHelper.setIsChatActive(mainModel.isChatActive());
        sharedPrefHelper.setIsECommerceActive(mainModel.isECommerceActive());
        sharedPrefHelper.setIsAdmobBannerAdEnabled(mainModel.isAdmobBannerAdEnabled());
        // A missing ad unit is stored as an empty string, so the stored value is never null.
        sharedPrefHelper.setBannerAdUnitID(mainModel.getBannerAdUnitID() == null ? "" : mainModel.getBannerAdUnitID());
        if (mainModel.getPurchaseList() != null)
            sharedPrefHelper.setPurchaseList(new HashSet<>(mainModel.getPurchaseList()));
    }
}
