/*
 * Fills the name and image address from UserHelper and sends both as changes. From the server's
 * answer it stores the returned values, posts ProfileUpdateEvent and closes.
 */
package com.miralio.activities.user;

import android.os.Bundle;

import com.miralio.helpers.UserHelper;
import com.miralio.models.UserModel;
import com.miralio.models.events.ProfileUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import safranboluguide.com.R;

/**
 * Edits the user's name and picture address; saving posts ProfileUpdateEvent.
 */
public class UserUpdateActivity extends UserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm(R.string.name, R.string.image_url, R.string.save);
        firstField.setText(UserHelper.getUserName());
        secondField.setText(UserHelper.getUserImageUrl());
    }

    @Override
    protected void onSubmit() {
        // Email and password are left null here; update fills both in from the stored user.
        UserModel changes = new UserModel(null, null);
        changes.name = text(firstField);
        changes.imageURL = text(secondField);
        send(apiRequestManager.update(changes), R.string.common_error);
    }

    @Override
    protected void onUserResponse(UserModel user) {
        // Stored from the server's answer, not the fields, so local state matches what the server
        // saved.
        sharedPrefHelper.setUserName(user.name);
        sharedPrefHelper.setUserImageUrl(user.imageURL);
        EventBus.getDefault().post(new ProfileUpdateEvent(user.name, user.imageURL));
        finish();
    }
}
