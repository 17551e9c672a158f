package com.miralio.models.events;

/**
 * Posted on the default EventBus with the id of the screen to open.
 */
public class LoginEvent {

    /**
     * Final, so every subscriber reads the id the poster gave.
     */
    public final String screenId;

    public LoginEvent(String screenId) {
        this.screenId = screenId;
    }
}
