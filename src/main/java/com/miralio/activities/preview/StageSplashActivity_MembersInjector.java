/*
 * Fills the five @Inject fields of StageSplashActivity from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers then asks each provider for an instance and
 * hands it to the matching static setter, which assigns the field directly. The setters can reach
 * the fields only because they are package-private and this class shares their package.
 */
package com.miralio.activities.preview;

import com.miralio.MiraLioApplication;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no reference to an activity, so one injector can fill any number of instances.
 */
public final class StageSplashActivity_MembersInjector implements MembersInjector<StageSplashActivity> {
    private final Provider<SharedPrefHelper> sharedPrefHelperProvider;
    private final Provider<NetworkHelper> networkHelperProvider;
    private final Provider<ScreenHelper> screenHelperProvider;
    private final Provider<MiraLioApplication> appProvider;
    private final Provider<MenuHelper> menuHelperProvider;

    /**
     * Stores the providers without calling them; nothing is obtained until injectMembers runs.
     */
    public StageSplashActivity_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
                                               Provider<NetworkHelper> networkHelperProvider,
                                               Provider<ScreenHelper> screenHelperProvider,
                                               Provider<MiraLioApplication> appProvider,
                                               Provider<MenuHelper> menuHelperProvider) {
        this.sharedPrefHelperProvider = sharedPrefHelperProvider;
        this.networkHelperProvider = networkHelperProvider;
        this.screenHelperProvider = screenHelperProvider;
        this.appProvider = appProvider;
        this.menuHelperProvider = menuHelperProvider;
    }

    /**
     * Static factory taking the same arguments in the same order as the constructor.
     */
    public static MembersInjector<StageSplashActivity> create(Provider<SharedPrefHelper> sharedPrefHelperProvider,
                                                              Provider<NetworkHelper> networkHelperProvider,
                                                              Provider<ScreenHelper> screenHelperProvider,
                                                              Provider<MiraLioApplication> appProvider,
                                                              Provider<MenuHelper> menuHelperProvider) {
        return new StageSplashActivity_MembersInjector(sharedPrefHelperProvider, networkHelperProvider, screenHelperProvider, appProvider, menuHelperProvider);
  }

    /**
     * Calls get() on every provider once per call, in the order sharedPrefHelper, networkHelper,
     * screenHelper, app, menuHelper. Whether each call yields a shared or a new object depends on
     * how that type is bound.
     */
    @Override
    public void injectMembers(StageSplashActivity instance) {
        injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
        injectNetworkHelper(instance, networkHelperProvider.get());
        injectScreenHelper(instance, screenHelperProvider.get());
        injectApp(instance, appProvider.get());
        injectMenuHelper(instance, menuHelperProvider.get());
    }

    /**
     * Each setter overwrites its field without a null check, so a null argument leaves the field
     * null.
     */
    public static void injectSharedPrefHelper(StageSplashActivity instance, SharedPrefHelper sharedPrefHelper) {
        instance.sharedPrefHelper = sharedPrefHelper;
    }

    public static void injectNetworkHelper(StageSplashActivity instance, NetworkHelper networkHelper) {
        instance.networkHelper = networkHelper;
    }

    public static void injectScreenHelper(StageSplashActivity instance, ScreenHelper screenHelper) {
        instance.screenHelper = screenHelper;
    }

    public static void injectApp(StageSplashActivity instance, MiraLioApplication app) {
        instance.app = app;
    }

    public static void injectMenuHelper(StageSplashActivity instance, MenuHelper menuHelper) {
        instance.menuHelper = menuHelper;
    }
}
