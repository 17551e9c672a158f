/*
 * A Dagger component whose factory binds the application and the current activity, so @Inject
 * constructors that take either, such as MenuHelper's, can be built for the listed activities.
 */
package com.miralio.interfaces;

import android.app.Activity;

import com.miralio.MiraLioApplication;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.menu.SlidingMenu;
import com.miralio.activities.preview.StageLauncherActivity;
import com.miralio.activities.preview.StageSplashActivity;
import com.miralio.activities.user.UserActivity;
import com.miralio.helpers.LayoutHelper;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the helpers of one activity and fills its @Inject fields.
 */
@Component
public interface ActivityComponent {

    void inject(StageLauncherActivity activity);

    void inject(StageSplashActivity activity);

    void inject(DuoSlidingMenu activity);

    void inject(SlidingMenu activity);

    void inject(UserActivity activity);

    /**
     * Gives a LayoutHelper directly, for code that needs one without field injection.
     */
    LayoutHelper layoutHelper();

    @Component.Factory
    interface Factory {
        ActivityComponent create(@BindsInstance MiraLioApplication app, @BindsInstance Activity activity);
    }
}
