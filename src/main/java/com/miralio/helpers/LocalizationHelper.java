package com.miralio.helpers;

import java.util.Map;

import javax.inject.Inject;

/**
 * Picks the text of a title for the app's language.
 */
public class LocalizationHelper {

    private final SharedPrefHelper sharedPrefHelper;

    @Inject
    public LocalizationHelper(SharedPrefHelper sharedPrefHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
    }

    /**
     * The title in the app's language, else in its default language, else the first one given.
     */
    public String getLocalizedTitle(Map<String, String> title) {
        // No titles gives an empty string, never null.
        if (title == null || title.isEmpty())
            return "";
        if (title.containsKey(sharedPrefHelper.getAppLanguage()))
            return title.get(sharedPrefHelper.getAppLanguage());
        if (title.containsKey(sharedPrefHelper.getDefaultLanguage()))
            return title.get(sharedPrefHelper.getDefaultLanguage());
        // Takes the first entry in the map's iteration order. For a LinkedHashMap, that is the
        // order the entries were put in.
        return title.values().iterator().next();
    }
}
