package com.miralio.models.chat;

import java.io.Serializable;

/**
 * A chat message that a notification carries: who wrote it and what.
 */
public class ChatNotificationModel implements Serializable {

    public String sender;
    public String message;

    /**
     * Serializable, so it can go into an Intent or Bundle extra as is.
     */
    public ChatNotificationModel(String sender, String message) {
        this.sender = sender;
        this.message = message;
    }
}
