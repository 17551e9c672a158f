/*
 * Creates one Retrofit implementation of Api with a Gson converter and hands it out through
 * getApi. Each call's path is resolved against DynamicConstants.BASE_URL, and enqueue callbacks
 * are posted to the main looper so they can touch views.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.miralio.DynamicConstants;
import com.miralio.models.MainModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.UserModel;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Builds the content server's Retrofit service; callbacks run on the main thread.
 */
public class RequestHelper {

    private final Api api;

    @Inject
    public RequestHelper(Activity activity, SharedPrefHelper sharedPrefHelper) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL that does not end in a slash; relative paths such as
        // main/{username} are appended to it.
        api = new Retrofit.Builder()
                .baseUrl(DynamicConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main-thread Handler is what moves onResponse and
                        // onFailure off the network thread.
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(Api.class);
    }

    public Api getApi() {
        return api;
    }

    /**
     * The content server's calls.
     */
    public interface Api {
        @GET("main/{username}")
        Call<MainModel> getMain(@Path("username") String username);

        @GET("navigation/{username}")
        Call<NavigationModel> getNavigation(@Path("username") String username);

        @GET("screen/{screenId}")
        Call<ScreenModel> getScreen(@Path("screenId") String screenId);

        /**
         * The Gson converter serializes the String body as a JSON string, so the token is sent in
         * quotes.
         */
        @POST("token/{username}")
        Call<Void> sendToken(@Path("username") String username, @Body String token);

        @POST("user/login")
        Call<UserModel> login(@Body UserModel user);

        @POST("user/update")
        Call<UserModel> update(@Body UserModel user);
    }
}
