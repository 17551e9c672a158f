package com.miralio.models.events;

/**
 * Posted after the user's profile was saved; a null field did not change.
 */
public class ProfileUpdateEvent {

    private final String userName;
    private final String profileImageURL;

    /**
     * Pass null for a field the save left unchanged; subscribers check each getter before using
     * it.
     */
    public ProfileUpdateEvent(String userName, String profileImageURL) {
        this.userName = userName;
        this.profileImageURL = profileImageURL;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }
}
