/*
 * Asks for the current and a new password, both masked. The new password is stored on the device
 * only after the server accepts the change, and then the screen closes.
 */
package com.miralio.activities.user;

import android.os.Bundle;

import com.miralio.models.UserModel;

import safranboluguide.com.R;

/**
 * Changes the password; the content server checks the current one.
 */
public class UserChangePasswordActivity extends UserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm(R.string.current_password, R.string.new_password, R.string.save);
        hideText(firstField);
        hideText(secondField);
    }

    @Override
    protected void onSubmit() {
        if (!filled())
            return;
        // The typed current password is set, so ApiRequestManager.update keeps it rather than
        // filling in the stored one, and the server checks what the user typed.
        UserModel changes = new UserModel(null, text(firstField));
        changes.newPassword = text(secondField);
        send(apiRequestManager.update(changes), R.string.wrong_password);
    }

    @Override
    protected void onUserResponse(UserModel user) {
        // Taken from the field, since later calls must send the password the server now holds.
        sharedPrefHelper.setUserPassword(text(secondField));
        toast(R.string.saved);
        finish();
    }
}
