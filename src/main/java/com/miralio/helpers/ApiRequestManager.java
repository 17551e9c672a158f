package com.miralio.helpers;

import android.content.Context;

import com.miralio.models.MainModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.UserModel;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The content server's calls. The blocking ones give null when the call fails or the server
 * answers an error.
 */
public class ApiRequestManager {

    private final SharedPrefHelper sharedPrefHelper;
    private final RequestHelper.Api api;

    @Inject
    public ApiRequestManager(SharedPrefHelper sharedPrefHelper, RequestHelper requestHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
        this.api = requestHelper.getApi();
    }

    /**
     * Blocks the calling thread, so it must not run on the main thread.
     */
    private static <T> T execute(Call<T> call) {
        try {
            Response<T> response = call.execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public MainModel getMainJSON(String username) {
        return execute(api.getMain(username));
    }

    public NavigationModel getNavigationJSON(String username, Context context) {
        return execute(api.getNavigation(username));
    }

    public ScreenModel getScreenJSON(String screenId, Context context) {
        return execute(api.getScreen(screenId));
    }

    /**
     * Unlike getScreenJSON, this returns the call unstarted, for the caller to enqueue.
     */
    public Call<ScreenModel> getScreenJSONAsync(String screenId, Context context) {
        return api.getScreen(screenId);
    }

    public Call<Void> sendToken(String token) {
        return api.sendToken(sharedPrefHelper.getUsernameForPreview(), token);
    }

    /**
     * Logs in with the given pair; the server answers the user, or 401 for a wrong pair.
     */
    public Call<UserModel> login(String email, String password) {
        return api.login(new UserModel(email, password));
    }

    /**
     * Sends the changed fields of the stored user, whose email and password identify it.
     */
    public Call<UserModel> update(UserModel changes) {
        // The email is always the stored one, whatever the caller put in.
        changes.email = sharedPrefHelper.getUserEmail();
        // A password the caller already set, as when changing it, is kept.
        if (changes.password == null)
            changes.password = sharedPrefHelper.getUserPassword();
        return api.update(changes);
    }
}
