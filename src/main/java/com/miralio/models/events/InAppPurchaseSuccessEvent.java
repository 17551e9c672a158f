package com.miralio.models.events;

/**
 * Posted on the default EventBus with the id of the screen to open.
 */
public class InAppPurchaseSuccessEvent {

    /**
     * Final, so every subscriber reads the id the poster gave.
     */
    public final String screenId;

    public InAppPurchaseSuccessEvent(String screenId) {
        this.screenId = screenId;
    }
}
