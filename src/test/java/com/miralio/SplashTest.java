/*
 * Runs the stage launcher and splash: the fetched app's settings and navigation reaching the menu
 * intent, the stored user kept but logged out, and the splash's answers to going offline, to an
 * unknown app and to a missing navigation extra. The last test builds a sliding menu straight from
 * MenuUtil, without the splash.
 */
package com.miralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.menu.SlidingMenu;
import com.miralio.activities.preview.StageSplashActivity;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.helpers.AppSettingsHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.NavigationModel;
import com.miralio.util.MenuUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import safranboluguide.com.R;

public class SplashTest extends AppHarness {

    @Test
    public void launcherFetchesTheAppAndSplashOpensItsMenuKeepingTheUser() throws Exception {
        // Credentials and a logged-in flag are stored before launch, to see what the splash keeps
        // of them.
        SharedPrefHelper prefs = new SharedPrefHelper((MiraLioApplication) app);
        prefs.setUserEmail("demo@example.com");
        prefs.setUserPassword("demo123");
        prefs.setUserLoginStatus(true);
        Intent splash = launch("demo");
        assertEquals(StageSplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(StageSplashActivity.class, splash).setup();
        // Nothing is started at 1.8 s; by 3 s in all the splash has started the menu.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        Intent menu = nextStarted();
        assertEquals(DuoSlidingMenu.class.getName(), menu.getComponent().getClassName());
        // Map and chat have no screen the menu can open.
        assertEquals(5, ((NavigationModel) menu.getSerializableExtra("localObj")).getNavigationItems().size());
        // The credentials survive, but the login flag is cleared while login stays enabled, so the
        // menu starts with no one logged in.
        assertEquals("demo@example.com", prefs.getUserEmail());
        assertEquals("demo123", prefs.getUserPassword());
        assertEquals("demo", prefs.getUsernameForPreview());
        assertFalse(prefs.getUserLoginStatus());
        assertTrue(prefs.getUserLoginActive());
        // Action bar colour and e-commerce come from the fetched app settings.
        assertEquals(Color.parseColor("#387bc1"), prefs.getActionBarColor());
        assertTrue(AppSettingsHelper.isECommerceActive());
    }

    @Test
    public void offlineSplashShowsToastAndStays() throws Exception {
        Intent splash = launch("demo");
        // Offline goes in after the launcher fetched the app but before the splash runs, so only
        // the splash's own check fails: a toast, no menu, and the activity stays open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StageSplashActivity activity = Robolectric.buildActivity(StageSplashActivity.class, splash).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownAppGivesCommonErrorAndFinishes() throws Exception {
        // The launcher still starts the splash for an unknown user; that splash shows the common
        // error and finishes during setup.
        StageSplashActivity activity = Robolectric.buildActivity(StageSplashActivity.class, launch("nobody")).setup().get();
        assertEquals(app.getString(R.string.common_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent splash = launch("demo");
        // A known app's splash intent without navObj also ends in a toast after its 3 s, making
        // two in all.
        splash.removeExtra("navObj");
        Robolectric.buildActivity(StageSplashActivity.class, splash).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void slidingMenuTypeOpensSlidingMenuWithItsFieldsInjected() throws Exception {
        NavigationModel navigation = new Gson().fromJson("{\"type\":\"SlidingMenu\",\"navigationItems\":[{\"accountScreenID\":\"home\","
                + "\"screenType\":\"aveWebView\",\"title\":{\"en\":\"Home\"}}]}", NavigationModel.class);
        Intent intent = MenuUtil.getMenuIntentFromMenuType(MenuUtil.setMenuTypeFromType(navigation),
                Robolectric.buildActivity(StageSplashActivity.class).get());
        // SlidingMenu is a DuoSlidingMenu subclass, so showMenu takes it; its one item opens in a
        // web view fragment.
        SlidingMenu menu = showMenu(intent.putExtra("localObj", navigation));
        assertTrue(screen(menu) instanceof aveWebViewFragment);
        // A null navigation passes through setMenuTypeFromType unchanged.
        assertNull(MenuUtil.setMenuTypeFromType(null));
    }
}
