package com.miralio.activities.user;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.activities.base.AveActivity;
import com.miralio.helpers.ApiRequestManager;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.models.UserModel;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import safranboluguide.com.R;

/**
 * Base of the user screens: a form of up to two fields and a button, and the user calls to the
 * content server.
 */
public abstract class UserActivity extends AveActivity {

    @Inject
    SharedPrefHelper sharedPrefHelper;
    @Inject
    ApiRequestManager apiRequestManager;
    /**
     * Set by setForm; both are null until it runs.
     */
    protected EditText firstField;
    protected EditText secondField;

    @Override
    public AppCompatActivity injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
        return this;
    }

    /**
     * Shows the form; a second hint of 0 hides the second field. The button calls onSubmit.
     */
    protected void setForm(int firstHint, int secondHint, int buttonText) {
        setContentView(R.layout.user_form);
        firstField = findViewById(R.id.first_field);
        secondField = findViewById(R.id.second_field);
        firstField.setHint(firstHint);
        // A hidden second field stays empty, so filled() would always refuse; single-field forms
        // should not rely on it.
        if (secondHint == 0)
            secondField.setVisibility(View.GONE);
        else
            secondField.setHint(secondHint);
        Button button = findViewById(R.id.action_button);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
    }

    protected static void hideText(EditText field) {
        // Both flags are needed, because the password variation applies only within the text
        // class.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    protected static String text(EditText field) {
        // Trimmed, so a field of only spaces counts as empty.
        return field.getText().toString().trim();
    }

    /**
     * True when both fields are filled; otherwise the user is told to fill them.
     */
    protected boolean filled() {
        if (!text(firstField).isEmpty() && !text(secondField).isEmpty())
            return true;
        toast(R.string.fill_all_fields);
        return false;
    }

    /**
     * Does nothing by default; screens without a form action leave it as it is.
     */
    protected void onSubmit() {
    }

    /**
     * The user that the server answered with.
     */
    protected abstract void onUserResponse(UserModel user);

    /**
     * Runs the call; a refusal shows refusedMessage, a failed call common_error.
     */
    protected void send(Call<UserModel> call, final int refusedMessage) {
        // Runs asynchronously. With Retrofit on Android the callbacks come on the main thread, so
        // they may touch views and show toasts.
        call.enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // A 2xx answer with an empty body is treated as a refusal too.
                if (response.isSuccessful() && response.body() != null)
                    onUserResponse(response.body());
                else
                    toast(refusedMessage);
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                toast(R.string.common_error);
            }
        });
    }

    protected void toast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
