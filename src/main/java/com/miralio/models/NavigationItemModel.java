package com.miralio.models;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * One item of the navigation: its titles by language code, icon, screen and whether it needs a
 * logged-in user.
 */
public class NavigationItemModel implements Serializable {

    public String screenSubtype;
    /**
     * Keys are language codes. LinkedHashMap keeps the JSON's order, which LocalizationHelper's
     * last fallback depends on.
     */
    private LinkedHashMap<String, String> title;
    private ImageModel iconImage;
    private String accountScreenID;
    private String screenType;
    /**
     * Kept as text in JSONParser's date pattern and compared there.
     */
    private String updateDate;
    private boolean loginRequired;

    public LinkedHashMap<String, String> getTitle() {
        return title;
    }

    public ImageModel getIconImage() {
        return iconImage;
    }

    public String getAccountScreenID() {
        return accountScreenID;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }
}
