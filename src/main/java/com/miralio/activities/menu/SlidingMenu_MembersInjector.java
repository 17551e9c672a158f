/*
 * Fills eight dependency fields of a SlidingMenu from Dagger providers. This is the same set as in
 * the DuoSlidingMenu injector, without the shared-preferences helper. Providers are stored at
 * construction and are only read in injectMembers, which fetches one value from each and passes it
 * to the matching static inject method for a direct field write. Those direct writes require the
 * target fields to be visible within this package.
 */
package com.miralio.activities.menu;

import com.miralio.MiraLioApplication;
import com.miralio.helpers.ApiRequestManager;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.LocalizationHelper;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.ToolbarHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlidingMenu_MembersInjector implements MembersInjector<SlidingMenu> {
  /**
   * Each Provider field is fixed at construction and is read once per injectMembers call.
   */
  private final Provider<MiraLioApplication> appProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<JSONParser> jsonParserProvider;

  private final Provider<ScreenHelper> screenHelperProvider;

  private final Provider<ToolbarHelper> toolbarHelperProvider;

  private final Provider<LocalizationHelper> localizationHelperProvider;

  private final Provider<MenuHelper> menuHelperProvider;

  private final Provider<ApiRequestManager> apiRequestManagerProvider;

  /**
   * Keeps the references only; no provider is called until injectMembers runs, so the injector can
   * be created before its dependencies are ready.
   */
  public SlidingMenu_MembersInjector(Provider<MiraLioApplication> appProvider,
      Provider<NetworkHelper> networkHelperProvider, Provider<JSONParser> jsonParserProvider,
      Provider<ScreenHelper> screenHelperProvider, Provider<ToolbarHelper> toolbarHelperProvider,
      Provider<LocalizationHelper> localizationHelperProvider,
      Provider<MenuHelper> menuHelperProvider, Provider<ApiRequestManager> apiRequestManagerProvider) {
    this.appProvider = appProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.screenHelperProvider = screenHelperProvider;
    this.toolbarHelperProvider = toolbarHelperProvider;
    this.localizationHelperProvider = localizationHelperProvider;
    this.menuHelperProvider = menuHelperProvider;
    this.apiRequestManagerProvider = apiRequestManagerProvider;
  }

  /**
   * Forwards to the constructor and returns the injector through the MembersInjector interface,
   * with the parameters in the same order.
   */
  public static MembersInjector<SlidingMenu> create(Provider<MiraLioApplication> appProvider,
      Provider<NetworkHelper> networkHelperProvider, Provider<JSONParser> jsonParserProvider,
      Provider<ScreenHelper> screenHelperProvider, Provider<ToolbarHelper> toolbarHelperProvider,
      Provider<LocalizationHelper> localizationHelperProvider,
      Provider<MenuHelper> menuHelperProvider, Provider<ApiRequestManager> apiRequestManagerProvider) {
    return new SlidingMenu_MembersInjector(appProvider, networkHelperProvider, jsonParserProvider, screenHelperProvider, toolbarHelperProvider, localizationHelperProvider, menuHelperProvider, apiRequestManagerProvider);
  }

  @Override
  public void injectMembers(SlidingMenu instance) {
    // The app field is set first and apiRequestManager last. If any provider throws part way
    // through, the fields before it are already assigned and the rest are left as they were, with
    // no rollback.
    injectApp(instance, appProvider.get());
    injectNetworkHelper(instance, networkHelperProvider.get());
    injectJsonParser(instance, jsonParserProvider.get());
    injectScreenHelper(instance, screenHelperProvider.get());
    injectToolbarHelper(instance, toolbarHelperProvider.get());
    injectLocalizationHelper(instance, localizationHelperProvider.get());
    injectMenuHelper(instance, menuHelperProvider.get());
    injectApiRequestManager(instance, apiRequestManagerProvider.get());
  }

  /**
   * Each static setter writes exactly one field with no null check. It can be used on its own to
   * assign a single dependency without going through a provider.
   */
  public static void injectApp(SlidingMenu instance, MiraLioApplication app) {
    instance.app = app;
  }

  public static void injectNetworkHelper(SlidingMenu instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void injectJsonParser(SlidingMenu instance, JSONParser jsonParser) {
    instance.jsonParser = jsonParser;
  }

  public static void injectScreenHelper(SlidingMenu instance, ScreenHelper screenHelper) {
    instance.screenHelper = screenHelper;
  }

  public static void injectToolbarHelper(SlidingMenu instance, ToolbarHelper toolbarHelper) {
    instance.toolbarHelper = toolbarHelper;
  }

  public static void injectLocalizationHelper(SlidingMenu instance,
      LocalizationHelper localizationHelper) {
    instance.localizationHelper = localizationHelper;
  }

  public static void injectMenuHelper(SlidingMenu instance, MenuHelper menuHelper) {
    instance.menuHelper = menuHelper;
  }

  /**
   * This is the final field that injectMembers assigns.
   */
  public static void injectApiRequestManager(SlidingMenu instance,
      ApiRequestManager apiRequestManager) {
    instance.apiRequestManager = apiRequestManager;
  }
}
