/*
 * Sets the activity window's status bar to the stored action bar colour, read fresh on each call
 * so a newly stored colour applies the next time.
 */
package com.miralio.helpers;

import android.app.Activity;

import javax.inject.Inject;

/**
 * Colours the status bar like the action bar.
 */
public class ToolbarHelper {

    private final SharedPrefHelper sharedPrefHelper;

    @Inject
    public ToolbarHelper(SharedPrefHelper sharedPrefHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
    }

    public void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(sharedPrefHelper.getActionBarColor());
    }
}
