/*
 * Holds the navigation JSON as Gson reads it; navigationItems and menuType are the only fields
 * with setters, so code can set them after parsing.
 */
package com.miralio.models;

import com.miralio.util.MenuUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's navigation JSON: the menu's type, colour, login settings and items.
 */
public class NavigationModel implements Serializable {

    private String type;
    private MenuUtil.MenuType menuType;
    /**
     * Colour text as it appears in the JSON; nothing here converts it.
     */
    private String menuBackgroundColor;
    private boolean loginActive;
    private boolean registrationActive;
    /**
     * Null when the JSON has no items, and MenuHelper.checkNavItems then leaves the model as it
     * is; otherwise it swaps in a filtered list.
     */
    private ArrayList<NavigationItemModel> navigationItems;

    public String getType() {
        return type;
    }

    public MenuUtil.MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(MenuUtil.MenuType menuType) {
        this.menuType = menuType;
    }

    public String getMenuBackgroundColor() {
        return menuBackgroundColor;
    }

    public boolean isLoginActive() {
        return loginActive;
    }

    public boolean isRegistrationActive() {
        return registrationActive;
    }

    public ArrayList<NavigationItemModel> getNavigationItems() {
        return navigationItems;
    }

    public void setNavigationItems(ArrayList<NavigationItemModel> navigationItems) {
        this.navigationItems = navigationItems;
    }
}
