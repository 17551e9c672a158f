/*
 * Fills nine dependency fields of a DuoSlidingMenu from Dagger providers. The constructor or the
 * static create factory stores one Provider per dependency. injectMembers then asks each provider
 * for a value and hands it to the matching static inject method, which writes it straight into the
 * instance's field. Because these are plain field assignments made from this package, the target
 * fields cannot be private. Each injectMembers call asks every provider again, so whether an
 * object is shared between calls is decided by the providers, not here.
 */
package com.miralio.activities.menu;

import com.miralio.MiraLioApplication;
import com.miralio.helpers.ApiRequestManager;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.LocalizationHelper;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.helpers.ToolbarHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DuoSlidingMenu_MembersInjector implements MembersInjector<DuoSlidingMenu> {
  /**
   * Every Provider field is kept for the injector's lifetime and is only read inside
   * injectMembers. None of them is called when the injector is built.
   */
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<MiraLioApplication> appProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<JSONParser> jsonParserProvider;

  private final Provider<ScreenHelper> screenHelperProvider;

  private final Provider<ToolbarHelper> toolbarHelperProvider;

  private final Provider<LocalizationHelper> localizationHelperProvider;

  private final Provider<MenuHelper> menuHelperProvider;

  private final Provider<ApiRequestManager> apiRequestManagerProvider;

  /**
   * Only stores the references, so building the injector does not require any dependency to exist
   * yet.
   */
  public DuoSlidingMenu_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<MiraLioApplication> appProvider, Provider<NetworkHelper> networkHelperProvider,
      Provider<JSONParser> jsonParserProvider, Provider<ScreenHelper> screenHelperProvider,
      Provider<ToolbarHelper> toolbarHelperProvider,
      Provider<LocalizationHelper> localizationHelperProvider,
      Provider<MenuHelper> menuHelperProvider, Provider<ApiRequestManager> apiRequestManagerProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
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
   * Returns the new injector through the MembersInjector interface. It does nothing beyond
   * forwarding its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<DuoSlidingMenu> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<MiraLioApplication> appProvider, Provider<NetworkHelper> networkHelperProvider,
      Provider<JSONParser> jsonParserProvider, Provider<ScreenHelper> screenHelperProvider,
      Provider<ToolbarHelper> toolbarHelperProvider,
      Provider<LocalizationHelper> localizationHelperProvider,
      Provider<MenuHelper> menuHelperProvider, Provider<ApiRequestManager> apiRequestManagerProvider) {
    return new DuoSlidingMenu_MembersInjector(sharedPrefHelperProvider, appProvider, networkHelperProvider, jsonParserProvider, screenHelperProvider, toolbarHelperProvider, localizationHelperProvider, menuHelperProvider, apiRequestManagerProvider);
  }

  @Override
  public void injectMembers(DuoSlidingMenu instance) {
    // The fields are assigned one after another, and nothing is undone on failure. If a provider's
    // get throws part way through, the fields earlier in this list stay set and the later ones
    // keep whatever values they had before.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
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
   * Each static inject method sets exactly one field and can also be called on its own to assign a
   * single dependency without a provider. No null check is made, so passing null leaves the field
   * null.
   */
  public static void injectSharedPrefHelper(DuoSlidingMenu instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  public static void injectApp(DuoSlidingMenu instance, MiraLioApplication app) {
    instance.app = app;
  }

  public static void injectNetworkHelper(DuoSlidingMenu instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void injectJsonParser(DuoSlidingMenu instance, JSONParser jsonParser) {
    instance.jsonParser = jsonParser;
  }

  public static void injectScreenHelper(DuoSlidingMenu instance, ScreenHelper screenHelper) {
    instance.screenHelper = screenHelper;
  }

  public static void injectToolbarHelper(DuoSlidingMenu instance, ToolbarHelper toolbarHelper) {
    instance.toolbarHelper = toolbarHelper;
  }

  public static void injectLocalizationHelper(DuoSlidingMenu instance,
      LocalizationHelper localizationHelper) {
    instance.localizationHelper = localizationHelper;
  }

  public static void injectMenuHelper(DuoSlidingMenu instance, MenuHelper menuHelper) {
    instance.menuHelper = menuHelper;
  }

  public static void injectApiRequestManager(DuoSlidingMenu instance,
      ApiRequestManager apiRequestManager) {
    // This is the last field set by injectMembers, so it is the only one still unassigned if a
    // provider fails early.
    instance.apiRequestManager = apiRequestManager;
  }
}
