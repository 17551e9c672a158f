package com.miralio.activities.user;

import android.os.Bundle;

import com.miralio.helpers.UserHelper;
import com.miralio.models.UserModel;
import com.miralio.models.events.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import safranboluguide.com.R;

/**
 * Logs the user in with email and password, then posts LoginEvent with the screenId extra.
 * Started with isBackAvailable false, back does not leave it.
 */
public class UserLoginActivity extends UserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm(R.string.email, R.string.password, R.string.login);
        hideText(secondField);
    }

    @Override
    protected void onSubmit() {
        if (filled())
            send(apiRequestManager.login(text(firstField), text(secondField)), R.string.wrong_login);
    }

    @Override
    protected void onUserResponse(UserModel user) {
        // The password comes from the field, not from the server's answer.
        UserHelper.login(sharedPrefHelper, user, text(secondField));
        // screenId is null when the extra is missing; listeners receive it as it is.
        EventBus.getDefault().post(new LoginEvent(getIntent().getStringExtra("screenId")));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Defaults to true, so without the extra back works as usual.
        if (getIntent().getBooleanExtra("isBackAvailable", true))
            super.onBackPressed();
    }
}
