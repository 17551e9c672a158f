package com.miralio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.miralio.activities.menu.DuoSlidingMenu;
import androidx.fragment.app.Fragment;

import com.miralio.activities.preview.StageLauncherActivity;
import com.miralio.activities.preview.StageSplashActivity;

import contentserver.ContentServer;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import billing.BillingClient;
import safranboluguide.com.R;

/**
 * Runs the app as its start does, against the content server's stand-in with the demo data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected ContentServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Drops EventBus's default instance, so each test gets a fresh bus and subscribers left by
        // earlier tests' activities are gone.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Billing state is set before every test, so a purchase in one test cannot carry into the
        // next.
        BillingClient.setAvailableForTest(true);
        BillingClient.setBoughtForTest("guide", false);
        // Reset before every test, since a test may switch stage mode off.
        DynamicConstants.MiraLio_Stage = true;
        // The data path is relative, so tests run from the module directory. The server's address
        // becomes the base URL the app fetches from.
        server = new ContentServer(0, Paths.get("stubs/data"));
        DynamicConstants.BASE_URL = server.getAddress();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for at most 5 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give 5 s at most. On timeout it returns quietly, so callers assert
        // afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs tasks posted to the main thread, such as results of background loads.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public Intent nextStarted() {
        // Pops the next recorded start: null when none, and each intent is given only once.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Waits for the next activity to be started, and gives its intent.
     */
    public Intent started() throws InterruptedException {
        final Intent[] started = new Intent[1];
        // An array holds the result because the lambda cannot assign a local. Gives null if
        // nothing starts within 5 s.
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * The launcher with the username typed and its button tapped: the intent it starts.
     */
    public Intent launch(String username) throws InterruptedException {
        StageLauncherActivity launcher = Robolectric.buildActivity(StageLauncherActivity.class).setup().get();
        ((EditText) launcher.findViewById(R.id.preview_username)).setText(username);
        launcher.findViewById(R.id.preview_button).performClick();
        return started();
    }

    /**
     * From the launcher through the splash's 3 s: the intent of the menu activity.
     */
    public Intent menuIntent(String username) throws Exception {
        Robolectric.buildActivity(StageSplashActivity.class, launch(username)).setup();
        // Advances the main looper's clock, so the splash's delayed start runs without real
        // waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return nextStarted();
    }

    /**
     * The menu activity of the intent, once its first screen is shown.
     */
    @SuppressWarnings("unchecked")
    public <T extends DuoSlidingMenu> T showMenu(Intent intent) throws Exception {
        // Builds whichever class the intent names, so T must be that class.
        T menu = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> screen(menu) != null);
        return menu;
    }

    public <T extends DuoSlidingMenu> T startApp(String username) throws Exception {
        return showMenu(menuIntent(username));
    }

    public static Fragment screen(DuoSlidingMenu menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Waits for the next screen after a tap on the view.
     */
    public static Fragment tap(DuoSlidingMenu menu, View view) throws InterruptedException {
        final Fragment shown = screen(menu);
        view.performClick();
        // Identity, not class: a new instance of the same fragment type counts as the next screen.
        waitFor(() -> screen(menu) != shown);
        return screen(menu);
    }

    public static ViewGroup drawerRows(DuoSlidingMenu menu) {
        // Tied to the drawer layout: duo_menu's child 0, then that view's child 1, holds the rows.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) menu.findViewById(R.id.duo_menu)).getChildAt(0)).getChildAt(1);
    }

    public static View drawerRow(DuoSlidingMenu menu, int index) {
        return drawerRows(menu).getChildAt(index);
    }
}
