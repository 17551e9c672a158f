package com.miralio.models;

import java.io.Serializable;

/**
 * An image that the content server names by its address.
 */
public class ImageModel implements Serializable {

    /**
     * Gson fills this from the JSON field of exactly this name.
     */
    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }
}
