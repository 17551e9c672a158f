/*
 * Drives the menu activity through AppHarness: the demo drawer and the screen each row opens, the
 * toolbar and drawer showing and hiding, navigations with nothing to show, going offline, stored
 * against fetched screens, and back handling. Most tests come in through the launcher and splash
 * with startApp; the rest hand the menu a NavigationModel parsed from inline JSON in the localObj
 * extra.
 */
package com.miralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.miralio.activities.ConnectionRequired;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.user.UserLoginActivity;
import com.miralio.fragments.aveECommerceViewFragment;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.fragments.aveYoutubeAdvancedViewFragment;
import com.miralio.helpers.JSONStorage;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import safranboluguide.com.R;

public class MenuTest extends AppHarness {

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.row_title)).getText().toString();
    }

    /**
     * The ScreenModel the shown fragment received in its arguments under screenModel;
     * requireArguments throws if the fragment has none.
     */
    private static ScreenModel model(DuoSlidingMenu menu) {
        return (ScreenModel) screen(menu).requireArguments().getSerializable("screenModel");
    }

    @Test
    public void drawerListsTheItemsAndOpensTheirScreens() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        View drawer = menu.findViewById(R.id.duo_menu);
        assertTrue(screen(menu) instanceof aveWebViewFragment);
        assertEquals("Home", toolbar.getTitle());
        // Members needs a login; the map has no screen.
        assertEquals(4, drawerRows(menu).getChildCount());
        assertEquals("City guide", title(drawerRow(menu, 3)));

        // The toolbar's second child here is the control that opens the drawer, which turns
        // visible at once.
        toolbar.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertTrue(tap(menu, drawerRow(menu, 1)) instanceof aveYoutubeAdvancedViewFragment);
        assertEquals(View.GONE, drawer.getVisibility());
        // The video screen hides both the drawer and the toolbar, so menu_button is the way back
        // into the drawer.
        assertEquals(View.GONE, toolbar.getVisibility());
        menu.findViewById(R.id.menu_button).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());

        assertTrue(tap(menu, drawerRow(menu, 2)) instanceof aveECommerceViewFragment);
        // The product screen hides the toolbar and gets its background only after further
        // main-looper work, so each check is waited for before it is asserted.
        waitFor(() -> toolbar.getVisibility() == View.GONE);
        assertEquals(View.GONE, toolbar.getVisibility());
        waitFor(() -> screen(menu).requireView().getBackground() != null);
        assertNotNull(screen(menu).requireView().getBackground());
        tap(menu, drawerRow(menu, 0));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void emptyNavigationShowsTheWarning() throws Exception {
        // An empty JSON object parses to a navigation with no items, which the menu answers with
        // the empty-content warning dialog.
        Intent intent = new Intent(app, DuoSlidingMenu.class).putExtra("localObj", new Gson().fromJson("{}", NavigationModel.class));
        Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup();
        assertEquals(app.getString(R.string.empty_content_warning), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void noValidItemOpensLoginWithNoWayBack() throws Exception {
        // The only item needs a login, so no item is valid and the menu starts the login screen
        // straight away.
        Intent intent = new Intent(app, DuoSlidingMenu.class).putExtra("localObj", new Gson().fromJson("{\"navigationItems\":"
                + "[{\"accountScreenID\":\"members\",\"screenType\":\"aveWebView\",\"loginRequired\":true}]}", NavigationModel.class));
        Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup();
        Intent login = nextStarted();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        // Back is swallowed there: with nothing valid behind it, the login activity does not
        // finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineScreenOpensConnectionRequired() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        // A null active network makes the device offline once the menu is up, so a row tap starts
        // ConnectionRequired with the screen's id, type and update date as extras.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drawerRow(menu, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(ConnectionRequired.class.getName(), intent.getComponent().getClassName());
        assertEquals("videos", intent.getStringExtra("screenId"));
        assertEquals("aveYoutubeAdvancedView", intent.getStringExtra("screenType"));
        assertEquals("2026-12-01 10:00:00", intent.getStringExtra("updateDate"));
    }

    @Test
    public void outsideStageModeAFreshLocalCopyIsShownAndAStaleOneFetched() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        // AppHarness sets stage mode on before each test, so switching it off lasts for this test
        // only and lets stored copies count.
        DynamicConstants.MiraLio_Stage = false;
        // The later date makes the stored home copy fresh, so it is shown as stored, url included.
        JSONStorage.putScreenModel("home", new Gson().fromJson("{\"updateDate\":\"2026-12-02 00:00:00\",\"url\":\"local\"}", ScreenModel.class));
        tap(menu, drawerRow(menu, 0));
        assertEquals("local", model(menu).getUrl());
        // The earlier date makes it stale: home is fetched again and the model carries the
        // server's url.
        JSONStorage.putScreenModel("home", new Gson().fromJson("{\"updateDate\":\"2026-11-30 00:00:00\",\"url\":\"local\"}", ScreenModel.class));
        tap(menu, drawerRow(menu, 0));
        assertEquals(server.getAddress() + "image/home.png", model(menu).getUrl());
        // With the server gone, a screen that must be fetched cannot load, and the tap ends in
        // ConnectionRequired although the device is online.
        server.stop();
        drawerRow(menu, 1).performClick();
        assertEquals(ConnectionRequired.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void backOpensTheDrawerThenAsksBeforeLeaving() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        // The first back opens the drawer instead of leaving; the second asks with the close-app
        // dialog, whose positive button finishes the activity.
        menu.onBackPressed();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.duo_menu).getVisibility());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.action_close_app), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(menu::isFinishing);
        assertTrue(menu.isFinishing());
    }
}
