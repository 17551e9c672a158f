package com.nightonke.boommenu.Animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/**
 * Stand-in for the boom menu library's animations.
 */
public class AnimationManager {

    /**
     * Animates the named float property of target through values, after delay, for duration ms.
     */
    public static ObjectAnimator animate(Object target, String property, long delay, long duration,
                                         TimeInterpolator interpolator, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, values);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
        return animator;
    }
}
