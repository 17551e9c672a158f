package com.miralio.helpers;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import javax.inject.Inject;

/**
 * Colours and sizes on the screen.
 */
public class ScreenHelper {

    @Inject
    public ScreenHelper() {
    }

    /**
     * A drawable of the given colour, such as "#2b3a4a".
     */
    public Drawable setColorUnselected(String color) {
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // anything else.
        return new ColorDrawable(Color.parseColor(color));
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, rounded: 10 dp at density 2.75 is 27.5, which rounds to
        // 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
