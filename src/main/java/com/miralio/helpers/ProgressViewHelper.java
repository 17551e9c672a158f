/*
 * Wraps a Dialog whose only content is a SpinKitView drawn with a rotating gradient disc. The
 * dialog starts non-cancelable, and callers show, dismiss and query it through this class.
 */
package com.miralio.helpers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * A progress dialog that shows a spinning SpinKitView.
 */
public class ProgressViewHelper {

    private final Dialog dialog;

    public ProgressViewHelper(AppCompatActivity activity) {
        dialog = new Dialog(activity);
        SpinKitView spinKitView = new SpinKitView(activity);
        spinKitView.setIndeterminateDrawable(getProgressDrawable());
        dialog.setContentView(spinKitView);
        // Back presses and outside touches do not close it until setCancelableOnCancel is called.
        dialog.setCancelable(false);
    }

    /**
     * A disc fading from clear to blue, turned as the progress runs.
     */
    public static Drawable getProgressDrawable() {
        GradientDrawable ring = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.parseColor("#387bc1")});
        ring.setShape(GradientDrawable.OVAL);
        // A sweep gradient runs the two colours around the centre, from clear to blue.
        ring.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        RotateDrawable rotateDrawable = new RotateDrawable();
        rotateDrawable.setDrawable(ring);
        // RotateDrawable maps its level, 0 to 10000, onto 0 to 360 degrees, so animating the level
        // spins the disc one full turn.
        rotateDrawable.setFromDegrees(0);
        rotateDrawable.setToDegrees(360);
        return rotateDrawable;
    }

    /**
     * Lets the user cancel the dialog with back.
     */
    public void setCancelableOnCancel() {
        dialog.setCancelable(true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
