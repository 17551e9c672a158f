/*
 * Gson fills these fields from the main JSON by their names, with no custom mapping; a key missing
 * from the JSON leaves its field null or false.
 */
package com.miralio.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's main JSON: its languages and the settings that ConfigurationHelper stores.
 */
public class MainModel implements Serializable {

    /**
     * Lists are null, not empty, when the JSON leaves them out, so readers must check before
     * iterating.
     */
    private ArrayList<String> languages;
    private String defaultLanguage;
    /**
     * Kept as text here, unlike the int colour that SharedPrefHelper stores.
     */
    private String actionBarColor;
    private boolean askBeforeExit;
    private boolean chatActive;
    private boolean eCommerceActive;
    private boolean admobBannerAdEnabled;
    private String bannerAdUnitID;
    private ArrayList<String> purchaseList;

    public ArrayList<String> getLanguages() {
        return languages;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getActionBarColor() {
        return actionBarColor;
    }

    public boolean isAskBeforeExit() {
        return askBeforeExit;
    }

    public boolean isChatActive() {
        return chatActive;
    }

    public boolean isECommerceActive() {
        return eCommerceActive;
    }

    public boolean isAdmobBannerAdEnabled() {
        return admobBannerAdEnabled;
    }

    public String getBannerAdUnitID() {
        return bannerAdUnitID;
    }

    public ArrayList<String> getPurchaseList() {
        return purchaseList;
    }
}
