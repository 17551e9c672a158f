/*
 * Shows a full-screen splash that resets stored preferences and applies language and settings from
 * the model passed in the launching intent. After a delay, it opens the menu screen chosen from
 * the navigation model. onCreate does all the setup and posts one delayed task on the handler;
 * that task builds and starts the menu intent, then finishes the splash. The views must be bound
 * before any animation runs, and onDestroy drops the pending task.
 */
package com.miralio.activities.preview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.miralio.MiraLioApplication;
import com.miralio.activities.base.AveActivity;
import com.miralio.helpers.ConfigurationHelper;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ProgressViewHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.models.MainModel;
import com.miralio.models.NavigationModel;
import com.miralio.util.MenuUtil;

import javax.inject.Inject;

import safranboluguide.com.R;

public class StageSplashActivity extends AveActivity {

    @Inject
    SharedPrefHelper sharedPrefHelper;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    ScreenHelper screenHelper;
    @Inject
    MiraLioApplication app;
    @Inject
    MenuHelper menuHelper;

    private NavigationModel navObj;
    private MainModel liveObj;
    /**
     * Created with the activity on the UI thread, so the posted navigation task runs on the main
     * looper.
     */
    private final Handler handler = new Handler();
    /**
     * The id comes from the com.firebase.ui R class, not the app's own R.
     */
    @BindView(com.firebase.ui.R.id.progress_bar)
    SpinKitView mProgress;

    @BindView(R.id.dynamic_splash)
    ImageView dynamicSplash;
    @BindView(R.id.splash)
    RelativeLayout splash;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {


        // permitAll turns off every StrictMode check on this thread, so blocking work on the main
        // thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The injected helpers are read right after this call, so they must be filled by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        final String userEmail = sharedPrefHelper.getUserEmail();
        final String userPassword = sharedPrefHelper.getUserPassword();
        final String usernameForPreview = sharedPrefHelper.getUsernameForPreview();

        // Wipes every entry in these preferences; the three values read above are written back
        // just after, so they survive the wipe.
        sharedPrefHelper.getSharedPrefs(this).edit().clear().apply();

        sharedPrefHelper.setUserEmail(userEmail);
        sharedPrefHelper.setUserPassword(userPassword);
        sharedPrefHelper.setUsernameForPreview(usernameForPreview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        // Must follow setContentView, because the views are looked up in the window's decor view,
        // and precede startAnimating, which uses dynamicSplash.
        ButterKnife.bind(this);
        startAnimating();

        sharedPrefHelper.setUserLoginStatus(false);
        // When offline, only a toast is shown and no task is posted, so the splash stays open
        // until the user leaves it.
        if (!networkHelper.isConnected()) {
            Toast.makeText(this, getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        } else {
            liveObj = (MainModel) getIntent().getSerializableExtra("liveObj");
            navObj = (NavigationModel) getIntent().getSerializableExtra("navObj");
            // A missing liveObj ends the splash at once; navObj is not checked here.
            if (liveObj == null) {
                Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // navObj is replaced by the returned model, which the delayed task reads.
            navObj = MenuUtil.setMenuTypeFromType(navObj);
            ConfigurationHelper configHelper = new ConfigurationHelper(sharedPrefHelper, this, screenHelper);
            configHelper.setAppLanguage(liveObj);
            configHelper.setAppSettings(liveObj);

            mProgress.setIndeterminateDrawable(ProgressViewHelper.getProgressDrawable());

            // Starts fading the image out right after the fade-in from startAnimating; onResume,
            // which follows onCreate, starts the fade-in again.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            dynamicSplash.startAnimation(anim);

            // Navigation runs 3000 ms after onCreate unless the splash is destroyed first.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    /* Create an Intent that will start the Menu-Activity. */
                    // Any exception here, such as a missing navObj, shows an error instead.
                    try {
                        // Both flags are stored before the menu intent is built and started.
                        sharedPrefHelper.setUserLoginRegistrationActive(navObj.isRegistrationActive());
                        sharedPrefHelper.setUserLoginActive(navObj.isLoginActive());

                        Intent intent = MenuUtil.getMenuIntentFromMenuType(navObj, StageSplashActivity.this);
                        // localObj carries the model returned by checkNavItems, not navObj itself.
                        intent.putExtra("localObj", menuHelper.checkNavItems(navObj));
                        intent.putExtra("introMsg", false);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(StageSplashActivity.this, getString(R.string.common_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs both on success and after a caught failure, so the splash closes either
                    // way.
                    finish();
                }
            }, 3000);
        }

    }

    @Override
    public AppCompatActivity injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
        return this;
    }

    private void startAnimating() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        dynamicSplash.startAnimation(anim);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Fades the image out when the splash is paused; onResume fades it back in.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        dynamicSplash.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // navigation task, so a splash closed early never opens the menu.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAnimating();
    }
}
