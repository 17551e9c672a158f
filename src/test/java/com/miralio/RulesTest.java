/*
 * Checks two rules directly, without the launcher: which navigation items the menu counts as valid
 * depending on whether chat is on, and the order of languages a localized title falls back
 * through.
 */
package com.miralio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.helpers.LocalizationHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends AppHarness {

    /**
     * Joins the items' accountScreenID values with spaces in iteration order, so a whole list
     * compares as one string.
     */
    private static String ids(Iterable<NavigationItemModel> items) {
        StringBuilder ids = new StringBuilder();
        for (NavigationItemModel item : items)
            ids.append(item.getAccountScreenID()).append(' ');
        return ids.toString().trim();
    }

    @Test
    public void validItemsLeaveOutChatWhileItIsOff() {
        NavigationModel navigation = new Gson().fromJson("{\"navigationItems\":["
                + "{\"accountScreenID\":\"web\",\"screenType\":\"aveWebView\"},"
                + "{\"accountScreenID\":\"chat\",\"screenType\":\"aveChatView\"}]}", NavigationModel.class);
        DuoSlidingMenu menu = Robolectric.buildActivity(DuoSlidingMenu.class,
                new Intent(app, DuoSlidingMenu.class).putExtra("localObj", navigation)).setup().get();
        // With chat off the chat item is left out; with chat on both items stay, in their JSON
        // order.
        assertEquals("web", ids(menu.getValidItems(false)));
        assertEquals("web chat", ids(menu.getValidItems(true)));
    }

    @Test
    public void localizedTitleFallsBackToTheDefaultThenTheFirstLanguage() {
        SharedPrefHelper prefs = new SharedPrefHelper((MiraLioApplication) app);
        LocalizationHelper helper = new LocalizationHelper(prefs);
        // A LinkedHashMap keeps insertion order, which decides the last fallback: tr is the first
        // language.
        LinkedHashMap<String, String> title = new LinkedHashMap<>();
        title.put("tr", "Ana Sayfa");
        title.put("en", "Home");
        prefs.setAppLanguage("en");
        assertEquals("Home", helper.getLocalizedTitle(title));
        prefs.setAppLanguage("de");
        prefs.setDefaultLanguage("en");
        assertEquals("Home", helper.getLocalizedTitle(title));
        // With app language de and default fr, neither is a key, so the title falls back to the
        // first entry, tr.
        prefs.setDefaultLanguage("fr");
        assertEquals("Ana Sayfa", helper.getLocalizedTitle(title));
    }
}
