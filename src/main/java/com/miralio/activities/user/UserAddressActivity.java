package com.miralio.activities.user;

import android.os.Bundle;

import com.miralio.models.UserModel;

import safranboluguide.com.R;

/**
 * Shows the user's address from the content server and saves it back.
 */
public class UserAddressActivity extends UserActivity {

    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm(R.string.user_my_address, 0, R.string.save);
        // Logging in again with the stored pair is how the current address is fetched.
        send(apiRequestManager.login(sharedPrefHelper.getUserEmail(), sharedPrefHelper.getUserPassword()), R.string.common_error);
    }

    @Override
    protected void onSubmit() {
        UserModel changes = new UserModel(null, null);
        changes.address = text(firstField);
        send(apiRequestManager.update(changes), R.string.common_error);
    }

    /**
     * The first answer fills the field; the answer to saving closes the screen.
     */
    @Override
    protected void onUserResponse(UserModel user) {
        // The flag tells the load's answer apart from a save's answer: only the first answer fills
        // the field.
        if (!loaded) {
            loaded = true;
            firstField.setText(user.address);
        } else {
            toast(R.string.saved);
            finish();
        }
    }
}
