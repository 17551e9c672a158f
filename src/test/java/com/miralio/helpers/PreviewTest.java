/*
 * Drives the floating preview button that the menu puts in its window, through the BoomMenuButton
 * stub. A tap on the stub's inner button adds a layer of round buttons, and choose taps one of
 * them by index. Index 0 is expected to restart through StageSplashActivity, and index 1 to ask
 * for storage permission and save a screenshot. The drag test feeds raw touch events and checks
 * clamping and the saved position. The last test checks that LayoutHelper ignores a missing layout
 * or image.
 */
package com.miralio.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.miralio.AppHarness;
import com.miralio.MiraLioApplication;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.preview.StageSplashActivity;
import com.miralio.activities.preview.StoragePermissionActivity;
import com.miralio.models.ImageModel;
import com.nightonke.boommenu.BoomMenuButton;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import safranboluguide.com.R;

public class PreviewTest extends AppHarness {

    private static BoomMenuButton previewButton(DuoSlidingMenu menu) {
        // The button is found by its tag anywhere under the decor view, so the test does not
        // depend on where the menu placed it.
        return menu.getWindow().getDecorView().findViewWithTag("previewButton");
    }

    /**
     * Opens the preview button's menu and taps its round button at index.
     */
    private static void choose(DuoSlidingMenu menu, int index) {
        BoomMenuButton button = previewButton(menu);
        button.findViewById(com.applyze.R.id.button).performClick();
        FrameLayout decor = (FrameLayout) menu.getWindow().getDecorView();
        // The stub's boom adds its layer to the button's parent after all other children, and the
        // test takes the decor's last child as that layer. This holds only while the button sits
        // directly in the decor view. The layer's children follow the order of the builders, so
        // index picks a builder.
        android.view.ViewGroup layer = (android.view.ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        layer.getChildAt(index).performClick();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, and meta state is 0. Only the
        // action and the x, y position vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void reloadRefetchesTheAppAndReturnsThroughTheSplash() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        choose(menu, 0);
        Intent splash = started();
        assertEquals(StageSplashActivity.class.getName(), splash.getComponent().getClassName());
        // Index 0 must pass liveObj and navObj to the splash as non-null serializable extras.
        assertNotNull(splash.getSerializableExtra("liveObj"));
        assertNotNull(splash.getSerializableExtra("navObj"));
    }

    @Test
    public void screenshotAsksForStorageThenSavesTheScreen() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        choose(menu, 1);
        Intent ask = nextStarted();
        assertEquals(StoragePermissionActivity.class.getName(), ask.getComponent().getClassName());
        // Permission is granted on the shadow application first. The result callback is then
        // called by hand, since Robolectric shows no permission dialog to answer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoragePermissionActivity permission = Robolectric.buildActivity(StoragePermissionActivity.class, ask).setup().get();
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(app.getString(R.string.info_screenshot_saved), ShadowToast.getTextOfLatestToast());
        // The saved screenshot shows up as at least one insert recorded by the shadow content
        // resolver.
        assertFalse(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void dragMovesPastTenPixelsAndIsClampedInsideTheInsets() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        SharedPrefHelper prefs = new SharedPrefHelper((MiraLioApplication) app);
        BoomMenuButton button = previewButton(menu);
        // Idling the main looper for a second lets posted layout and animation work finish before
        // the starting x is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View inner = button.findViewById(com.applyze.R.id.button);
        float x = button.getX();
        touch(inner, MotionEvent.ACTION_DOWN, 300, 300);
        // This is a move of 5 pixels on each axis, about 7.1 pixels diagonally. It stays under the
        // ten-pixel drag threshold, so the button must not move.
        touch(inner, MotionEvent.ACTION_MOVE, 305, 305);
        assertEquals(x, button.getX(), 0.1);
        touch(inner, MotionEvent.ACTION_MOVE, -1000, -1000);
        // A drag far past the top left is expected to stop at the left edge inset once released
        // and idled.
        touch(inner, MotionEvent.ACTION_UP, -1000, -1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int inset = app.getResources().getDimensionPixelOffset(R.dimen.default_bmb_edgeInsetsLeft);
        assertEquals(inset, button.getX(), 0.1);
        // A second SharedPrefHelper on the application must read back the released position: both
        // motion width and height must equal that left inset.
        assertEquals(inset, prefs.getMotionWidth());
        assertEquals(inset, prefs.getMotionHeight());
    }

    @Test
    public void backgroundImageWithoutModelOrLayoutIsIgnored() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        FrameLayout layout = new FrameLayout(menu);
        LayoutHelper helper = menu.getLayoutHelper();
        // Each of the three calls leaves out either the layout or the image.
        helper.setBackgroundImage(layout, null);
        helper.setBackgroundImage(null, new ImageModel());
        helper.setBackgroundImageFromUrl(layout, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The looper is idled first, so any work posted by those calls has run. The layout must
        // still have no background.
        assertNull(layout.getBackground());
    }
}
