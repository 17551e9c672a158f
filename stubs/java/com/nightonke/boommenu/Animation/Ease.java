package com.nightonke.boommenu.Animation;

import android.animation.TimeInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Stand-in for the boom menu library: the interpolator of an easing curve. EaseOutBack goes a
 * little past the end and comes back.
 */
public class Ease {

    public static TimeInterpolator getInstance(EaseEnum easeEnum) {
        // Ignores easeEnum. The library gives each curve its own interpolator.
        return new OvershootInterpolator();
    }
}
