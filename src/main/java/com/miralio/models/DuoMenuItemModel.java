package com.miralio.models;

import android.graphics.drawable.Drawable;

/**
 * A row of the drawer: its title and either an icon or an image address.
 */
public class DuoMenuItemModel {

    private final String title;
    private String imageUrl;
    private Drawable icon;

    public DuoMenuItemModel(String title, String imageUrl) {
        this.title = title;
        // Made with an image address, so the icon stays null.
        this.imageUrl = imageUrl;
    }

    public DuoMenuItemModel(String title, Drawable icon) {
        this.title = title;
        // Made with a drawable, so imageUrl stays null; users of the item must check which one is
        // set.
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Drawable getIcon() {
        return icon;
    }
}
