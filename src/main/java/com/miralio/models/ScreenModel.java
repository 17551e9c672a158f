package com.miralio.models;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A screen's JSON: its date, toolbar setting and what its fragment shows (a web address, videos
 * or products). The fragment itself is not stored.
 */
public class ScreenModel implements Serializable {

    private String updateDate;
    private boolean hideToolbar;
    private String url;
    private ImageModel backgroundImage;
    /**
     * Left null when the JSON has no such list, so callers check before iterating.
     */
    private ArrayList<Item> videos;
    private ArrayList<Item> products;
    /**
     * Transient, so serializing the model (as into a fragment's arguments) leaves the fragment
     * out; a deserialized copy has it null until setFragment.
     */
    private transient Fragment fragment;

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isHideToolbar() {
        return hideToolbar;
    }

    public String getUrl() {
        return url;
    }

    public ImageModel getBackgroundImage() {
        return backgroundImage;
    }

    public ArrayList<Item> getVideos() {
        return videos;
    }

    public ArrayList<Item> getProducts() {
        return products;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A video (title and address) or a product (title and price).
     */
    public static class Item implements Serializable {
        public String title;
        public String url;
        public String price;
    }
}
