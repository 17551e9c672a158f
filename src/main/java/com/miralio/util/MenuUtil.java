package com.miralio.util;

import android.app.Activity;
import android.content.Intent;

import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.menu.SlidingMenu;
import com.miralio.models.NavigationModel;

/**
 * Maps the navigation's type to the menu activity that shows it.
 */
public class MenuUtil {

    public enum MenuType {
        DUO_SLIDING_MENU, SLIDING_MENU
    }

    /**
     * "SlidingMenu" gives the sliding menu; any other type the duo sliding menu.
     */
    public static NavigationModel setMenuTypeFromType(NavigationModel navigationModel) {
        // Null passes through. The match ignores case, so "slidingmenu" also gives the sliding
        // menu, and a null type gives the duo one.
        if (navigationModel != null)
            navigationModel.setMenuType("SlidingMenu".equalsIgnoreCase(navigationModel.getType())
                    ? MenuType.SLIDING_MENU : MenuType.DUO_SLIDING_MENU);
        return navigationModel;
    }

    public static Intent getMenuIntentFromMenuType(NavigationModel navigationModel, Activity activity) {
        // Expects setMenuTypeFromType to have run: an unset menu type gives the duo menu; a null
        // model throws.
        if (navigationModel.getMenuType() == MenuType.SLIDING_MENU)
            return new Intent(activity, SlidingMenu.class);
        return new Intent(activity, DuoSlidingMenu.class);
    }
}
