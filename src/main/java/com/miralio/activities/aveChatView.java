/*
 * Builds its view in code, with no layout file: one padded TextView showing the sender and text of
 * the ChatNotificationModel passed under "Chat_Notification_Model".
 */
package com.miralio.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.helpers.ScreenHelper;
import com.miralio.models.chat.ChatNotificationModel;

/**
 * Shows the chat message that the notification in the extras carries: who wrote it and what.
 */
public class aveChatView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatNotificationModel message = (ChatNotificationModel) getIntent().getSerializableExtra("Chat_Notification_Model");
        TextView conversation = new TextView(this);
        // Sixteen density-independent pixels, turned into pixels so the padding looks the same at
        // any screen density.
        int padding = ScreenHelper.dpToPx(16);
        conversation.setPadding(padding, padding, padding, padding);
        conversation.setText(message.sender + ": " + message.message);
        setContentView(conversation);
    }
}
