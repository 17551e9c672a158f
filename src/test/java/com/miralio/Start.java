/*
 * Walks one path through the app as a user would, pausing for a snapshot at each stop: the
 * launcher, the splash, the menu's first screen, the open drawer, two more screens and the preview
 * button. Each snapshot renders the decor view into a bitmap and walks the same tree for visible
 * texts.
 */
package com.miralio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.preview.StageLauncherActivity;
import com.miralio.activities.preview.StageSplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import safranboluguide.com.R;

/**
 * The host's part, not a test: starts the app from its launcher against the content server that
 * -Dserver names, previews the app of -Dusername, and writes a PNG of each screen it reaches to
 * target/screens/, printing the texts on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppHarness {

    private int shots = 0;

    @Test
    public void start() throws Exception {
        // The harness's own server is stopped, so requests go to the address given as -Dserver
        // instead.
        server.stop();
        DynamicConstants.BASE_URL = System.getProperty("server");
        StageLauncherActivity launcher = Robolectric.buildActivity(StageLauncherActivity.class).setup().get();
        ((EditText) launcher.findViewById(R.id.preview_username)).setText(System.getProperty("username", "demo"));
        shoot(launcher, "launcher");
        launcher.findViewById(R.id.preview_button).performClick();
        StageSplashActivity splash = Robolectric.buildActivity(StageSplashActivity.class, started()).setup().get();
        // The splash is shot 1 s in, then 2 s more reach the 3 s by which it starts the menu.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shoot(splash, "splash");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent intent = nextStarted();
        // No menu was started, as when the app could not be fetched, so the run ends after the
        // splash shot.
        if (intent == null)
            return;
        DuoSlidingMenu menu = showMenu(intent);
        shoot(menu, "first-screen");
        ((Toolbar) menu.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        shoot(menu, "drawer");
        tap(menu, drawerRow(menu, 1));
        shoot(menu, "second-screen");
        menu.findViewById(R.id.menu_button).performClick();
        tap(menu, drawerRow(menu, 2));
        shoot(menu, "third-screen");
        menu.findViewById(com.applyze.R.id.button).performClick();
        shoot(menu, "preview-button");
    }

    private void shoot(Activity activity, String name) throws Exception {
        // The condition is never true, so waitFor always runs its 250 rounds: about 5 s of idling
        // the main looper, letting pending loads and layout settle before the snapshot.
        waitFor(() -> false);
        View root = activity.getWindow().getDecorView();
        // The size follows the @Config qualifiers: 360 by 640 dp at xhdpi, twice mdpi, gives 720
        // by 1280 pixels; native graphics mode makes the drawing real.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        // Files are numbered in shot order, so the first is 1-launcher.png.
        String file = "target/screens/" + (++shots) + "-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + file);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped with all their children, so only what is on screen
        // is printed; empty texts are skipped too.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
