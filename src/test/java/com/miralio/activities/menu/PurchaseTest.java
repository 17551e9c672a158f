/*
 * Checks, under Robolectric, how the sliding menu handles a paid screen, the banner ad and a chat
 * notification. Each test starts the menu through the AppHarness helpers, then checks the Intent
 * the menu starts, the latest toast, or the menu's shared-preference helper. The billing stub's
 * static switches, setBoughtForTest and setAvailableForTest, decide which way the paid row goes.
 * Each switch is set before the step it is meant to affect. Being static fields, their values are
 * not tied to any one activity.
 */
package com.miralio.activities.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.miralio.AppHarness;
import com.miralio.activities.ConnectionRequired;
import com.miralio.activities.InAppPurchaseActivity;
import com.miralio.activities.aveChatView;
import com.miralio.models.ScreenModel;
import com.miralio.models.chat.ChatNotificationModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import billing.BillingClient;
import safranboluguide.com.R;

public class PurchaseTest extends AppHarness {

    @Test
    public void soldScreenOpensOnlyOnceBought() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        // In the demo app, row 3 of the drawer is a paid screen. While it is unpaid, tapping it
        // must start InAppPurchaseActivity with the screen's id and type as extras, instead of
        // opening the screen.
        drawerRow(menu, 3).performClick();
        Intent offer = started();
        assertEquals(InAppPurchaseActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("guide", offer.getStringExtra("screenId"));
        assertEquals("aveWebView", offer.getStringExtra("screenType"));

        // The purchase activity is built from the exact Intent the menu started. Its screenId,
        // guide, is the same string later marked bought in the billing stub.
        InAppPurchaseActivity purchase = Robolectric.buildActivity(InAppPurchaseActivity.class, offer).setup().get();
        // The stub has no bought products yet, so the test expects the not-paid toast with the
        // activity left open.
        purchase.findViewById(R.id.action_button).performClick();
        assertEquals(app.getString(R.string.purchase_not_paid), ShadowToast.getTextOfLatestToast());
        assertFalse(purchase.isFinishing());
        // Once guide is marked bought, the same tap must finish the activity. The menu then shows
        // the screen, polled by its toolbar title through waitFor rather than checked at once.
        BillingClient.setBoughtForTest("guide", true);
        purchase.findViewById(R.id.action_button).performClick();
        assertTrue(purchase.isFinishing());
        waitFor(() -> "City guide".contentEquals(menu.toolbar.getTitle()));
        ScreenModel shown = (ScreenModel) screen(menu).requireArguments().getSerializable("screenModel");
        // The screen's url must be the test server's address plus image/guide.png, so the content
        // path is resolved against that server.
        assertEquals(server.getAddress() + "image/guide.png", shown.getUrl());
    }

    @Test
    public void invalidBillingOpensTheConnectionScreen() throws Exception {
        // Billing is switched off before the app starts. The same row must then start
        // ConnectionRequired instead of the purchase screen, still carrying the screen id.
        BillingClient.setAvailableForTest(false);
        DuoSlidingMenu menu = startApp("demo");
        drawerRow(menu, 3).performClick();
        Intent intent = started();
        assertEquals(ConnectionRequired.class.getName(), intent.getComponent().getClassName());
        assertEquals("guide", intent.getStringExtra("screenId"));
    }

    @Test
    public void bannerIsMadeOnceWhenOnAndNotWhenOff() throws Exception {
        Intent intent = menuIntent("demo");
        ActivityController<DuoSlidingMenu> controller = Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup();
        // The banner is not there right after setup, so the test waits for it before keeping a
        // reference to compare against.
        waitFor(() -> controller.get().sharedPrefHelper.getBannerAd() != null);
        Object banner = controller.get().sharedPrefHelper.getBannerAd();
        assertEquals("demo-banner", controller.get().sharedPrefHelper.getBannerAd().getAdUnitId());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // The check is by identity, not equals. A pause and resume must keep the very same AdView,
        // not build a second one.
        assertTrue(banner == controller.get().sharedPrefHelper.getBannerAd());

        // With the banner turned off in the preferences, a menu shown afterwards from the same
        // Intent must leave getBannerAd null.
        controller.get().sharedPrefHelper.setIsAdmobBannerAdEnabled(false);
        DuoSlidingMenu off = showMenu(intent);
        assertNull(off.sharedPrefHelper.getBannerAd());
    }

    @Test
    public void chatNotificationOpensTheChatOnce() throws Exception {
        // The chat notification model travels as an extra of the launching Intent.
        Intent intent = menuIntent("demo").putExtra("Chat_Notification_Model", new ChatNotificationModel("Ayse", "Hello"));
        ActivityController<DuoSlidingMenu> controller = Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup();
        // Setup alone must start the chat screen.
        Intent chat = nextStarted();
        assertEquals(aveChatView.class.getName(), chat.getComponent().getClassName());
        Robolectric.buildActivity(aveChatView.class, chat).setup();
        controller.pause().resume();
        // A later pause and resume must not start the chat again; nextStarted reports that as
        // null.
        assertNull(nextStarted());
        controller.destroy();
        // Destroying the menu must unregister its layout helper from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(controller.get().getLayoutHelper()));
    }
}
