/*
 * Turns navigation items into screen fragments and runs the dialogs the menu activity shows when
 * it starts. One private lookup, newFragment, maps a screen type to a fragment. It is shared by
 * getFragment, which attaches a fresh fragment to a screen model, and by checkNavItems, which
 * drops items with no fragment, so the menu lists only items that getFragment can open. The
 * start-up methods read and write SharedPrefHelper: a launch counter for the rating prompt, the
 * language list and chosen flag, and the push token, which sendToken hands to ApiRequestManager.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miralio.fragments.aveECommerceViewFragment;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.fragments.aveYoutubeAdvancedViewFragment;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import safranboluguide.com.R;

/**
 * The menu activity's helper: the fragment of each screen type and the messages shown at start.
 */
public class MenuHelper {

    /**
     * The rating prompt appears only when the counter equals this value exactly, so it is asked
     * once, not on every start after it.
     */
    private static final int LAUNCHES_BEFORE_RATING = 5;
    private final Activity activity;
    private final SharedPrefHelper sharedPrefHelper;
    private final ApiRequestManager apiRequestManager;

    @Inject
    public MenuHelper(Activity activity, SharedPrefHelper sharedPrefHelper, ApiRequestManager apiRequestManager) {
        this.activity = activity;
        this.sharedPrefHelper = sharedPrefHelper;
        this.apiRequestManager = apiRequestManager;
    }

    /**
     * Sets on the model the fragment of the item's screen type (none for another type).
     */
    public ScreenModel getFragment(NavigationItemModel navigationItemModel, ScreenModel screenModel, Activity activity) {
        // No fragment is made for a missing screen, and callers get null back instead of the
        // model.
        if (screenModel == null)
            return null;
        Fragment fragment = newFragment(navigationItemModel.getScreenType());
        if (fragment != null) {
            Bundle arguments = new Bundle();
            // putSerializable needs ScreenModel to be Serializable. Each call builds a new
            // fragment, so a model that is opened again gets a fresh fragment with these
            // arguments.
            arguments.putSerializable("screenModel", screenModel);
            fragment.setArguments(arguments);
        }
        // Set even when null, so an unknown type clears any fragment the model held before.
        screenModel.setFragment(fragment);
        return screenModel;
    }

    private static Fragment newFragment(String screenType) {
        // Matching ignores case, so "AVEWEBVIEW" and "aveWebView" both give a web view fragment; a
        // null type matches nothing and gives null.
        if ("aveWebView".equalsIgnoreCase(screenType))
            return new aveWebViewFragment();
        if ("aveYoutubeAdvancedView".equalsIgnoreCase(screenType))
            return new aveYoutubeAdvancedViewFragment();
        if ("aveECommerceView".equalsIgnoreCase(screenType))
            return new aveECommerceViewFragment();
        return null;
    }

    /**
     * Keeps only the items whose screen type has a fragment.
     */
    public NavigationModel checkNavItems(NavigationModel navigationModel) {
        if (navigationModel.getNavigationItems() == null)
            return navigationModel;
        // The kept items go into a new list that replaces the model's list; the model itself is
        // changed and returned, not copied.
        ArrayList<NavigationItemModel> items = new ArrayList<>();
        for (NavigationItemModel item : navigationModel.getNavigationItems()) {
            if (newFragment(item.getScreenType()) != null)
                items.add(item);
        }
        navigationModel.setNavigationItems(items);
        return navigationModel;
    }

    public void showErrorMessage(String message) {
        new MaterialDialog.Builder(activity)
                .title(com.applyze.R.string.app_name)
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * At the fifth start the user is asked to rate the app in the store.
     */
    public void checkRateStatus() {
        // The count is raised and stored on every call before the check. For example, a stored 4
        // becomes 5 and the prompt shows; a stored 5 becomes 6 and the method returns.
        int launches = sharedPrefHelper.getLaunchCount() + 1;
        sharedPrefHelper.setLaunchCount(launches);
        if (launches != LAUNCHES_BEFORE_RATING)
            return;
        new MaterialDialog.Builder(activity)
                .title(com.applyze.R.string.app_name)
                .content(R.string.rate_app)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .show();
    }

    /**
     * Sends this installation's push token to the content server; the answer is not needed.
     */
    public void sendToken() {
        apiRequestManager.sendToken(sharedPrefHelper.getPushToken()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    /**
     * Asks for the language while the app has several and none was chosen, then shows the push
     * message and the intro that the intent asks for.
     */
    public void showLanguageDialogAndCheckPushAndIntro() {
        final String[] languages = sharedPrefHelper.getAppLanguages().toArray(new String[0]);
        // With one language or none, or once a language was chosen, no dialog is shown; the
        // messages below run either way.
        if (languages.length > 1 && !sharedPrefHelper.getLanguageChosen()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.choose_language)
                    .setItems(languages, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is stored before the activity is recreated, so the
                            // recreated activity skips this dialog.
                            sharedPrefHelper.setLanguageChosen(true);
                            ConfigurationHelper.applyLanguage(sharedPrefHelper, activity, languages[which]);
                            activity.recreate();
                        }
                    })
                    .show();
        }
        Intent intent = activity.getIntent();
        // A push message is shown only when the flag is set and the text extra is present. The
        // intro message is checked on its own, so both can appear.
        if (intent.getBooleanExtra("pushNotified", false) && intent.hasExtra("pushMessage"))
            showErrorMessage(intent.getStringExtra("pushMessage"));
        if (intent.getBooleanExtra("introMsg", false))
            showErrorMessage(activity.getString(R.string.intro_message));
    }
}
