/*
 * Hosts a sliding drawer that switches between a menu of app screens and an account menu, and
 * shows the screen picked from it. Picking an app entry shows a progress view and resolves a
 * ScreenModel from the local cache or a live API call. MenuHelper turns the model into a fragment,
 * which then passes purchase and interstitial-ad checks before it becomes current. Menu rows,
 * validNavItems and the adapters share one position space, and each lookup overwrites the
 * screenModel field, which the following steps read. EventBus events for login, profile updates,
 * purchases, opening the menu and showing or hiding the toolbar change the same state, and a back
 * press opens the drawer before it can leave the app.
 */
package com.miralio.activities.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.miralio.DynamicConstants;
import com.miralio.MiraLioApplication;
import com.miralio.activities.ConnectionRequired;
import com.miralio.activities.aveChatView;
import com.miralio.activities.base.AveMenuActivity;
import com.miralio.activities.user.UserAddressActivity;
import com.miralio.activities.user.UserChangePasswordActivity;
import com.miralio.activities.user.UserLoginActivity;
import com.miralio.activities.user.UserOrderActivity;
import com.miralio.activities.user.UserUpdateActivity;
import com.miralio.adapters.DuoMenuAdapter;
import com.miralio.fragments.BackHandledFragment;
import com.miralio.fragments.aveECommerceViewFragment;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.fragments.aveYoutubeAdvancedViewFragment;
import com.miralio.helpers.ApiRequestManager;
import com.miralio.helpers.AppSettingsHelper;
import com.miralio.helpers.InAppPurchaseHelper;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.JSONStorage;
import com.miralio.helpers.LocalizationHelper;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ProgressViewHelper;
import com.miralio.helpers.RequestHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.helpers.ToolbarHelper;
import com.miralio.helpers.UserHelper;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.models.DuoMenuItemModel;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.chat.ChatNotificationModel;
import com.miralio.models.events.DismissToolbarEvent;
import com.miralio.models.events.InAppPurchaseSuccessEvent;
import com.miralio.models.events.LoginEvent;
import com.miralio.models.events.OpenMenuModel;
import com.miralio.models.events.ProfileUpdateEvent;
import com.miralio.models.events.ShowToolbarEvent;
import com.miralio.util.InterstitialAdsUtil;
import com.miralio.util.MiralioIntent;
import com.miralio.views.CircleImageView;
import com.miralio.views.DuoMenuViewMBR;

import java.util.ArrayList;

import javax.inject.Inject;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import safranboluguide.com.R;

/**
 * Drawer row taps arrive through onOptionClicked; the header and footer callbacks are empty
 * because setNavigationUserHeader gives the header its own click listener.
 */
public class DuoSlidingMenu extends AveMenuActivity implements BackHandledFragment.BackHandlerInterface,
        DuoMenuView.OnMenuClickListener {

    @BindView(com.applyze.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DuoDrawerLayout mDrawerLayout;
    @BindView(R.id.duo_menu)
    DuoMenuViewMBR duoMenuView;

    /**
     * Localized title of the last shown screen; it is not updated for the e-commerce, advanced
     * YouTube and share screen types, which keep the title the toolbar already had.
     */
    private CharSequence mTitle;
    private DuoMenuAdapter menuAdapter;
    private DuoMenuAdapter userMenuAdapter;
    /**
     * Rows of the app menu, one per entry of validNavItems and in the same order, so a row
     * position is also an index into validNavItems.
     */
    private ArrayList<DuoMenuItemModel> list = new ArrayList<>();
    /**
     * Rows of the account menu, built once by setUserMenuList; their order fixes the positions
     * that displayUserView switches on.
     */
    private ArrayList<DuoMenuItemModel> userList = new ArrayList<>();
    /**
     * Navigation entries that passed getValidItems; positions from menu taps, the purchase event
     * and the login event all index into this list.
     */
    private ArrayList<NavigationItemModel> validNavItems;
    private DuoDrawerToggle mDrawerToggle;

    /**
     * True while the drawer shows the account menu instead of the app menu; onOptionClicked uses
     * it to decide how a tapped position is read.
     */
    private boolean isUserMenu = false;
    private ImageView mLoginImage;
    private ImageView mDropDownImage;
    private CircleImageView mUserImageView;
    private TextView mUserName;
    private TextView mUserEmail;
    private View mHeaderView;

    private ProgressViewHelper progressViewHelper;
    private InterstitialAdsUtil interstitialAdsUtil;
    private BackHandledFragment selectedFragment;
    /**
     * Fragment of the last screen that got through startAction; activity and permission results
     * are forwarded to it, and the dismiss-toolbar event checks its type.
     */
    private Fragment fragment = null;
    /**
     * Screen id from the last login event; setAppMenu opens that screen instead of the first one
     * when an entry matches it.
     */
    private String loginEventScreenId;
    /**
     * Kept current by the drawer toggle callbacks; onBackPressed reads it to choose between
     * opening the drawer and leaving the app.
     */
    private boolean isDrawerOpen = false;
    @Inject
    MiraLioApplication app;
    @Inject
    ApiRequestManager apiRequestManager;
    @Inject
    LocalizationHelper localizationHelper;
    @Inject
    JSONParser jsonParser;
    @Inject
    ScreenHelper screenHelper;
    @Inject
    MenuHelper menuHelper;
    @Inject
    SharedPrefHelper sharedPrefHelper;
    @Inject
    ToolbarHelper toolbarHelper;
    @Inject
    NetworkHelper networkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animation ids turn off the enter transition for this activity.
        overridePendingTransition(0, 0);
        setContentView(R.layout.menu_duo_slider);
        // Views must be bound before any code below touches the toolbar, the drawer or the menu
        // view.
        ButterKnife.bind(this);
        progressViewHelper = new ProgressViewHelper(this);
        progressViewHelper.setCancelableOnCancel();
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        toolbarHelper.setStatusBar(this);
        setSupportActionBar(toolbar);
        interstitialAdsUtil = new InterstitialAdsUtil(this);
        // The rate check only runs when the device is online.
        if (networkHelper.isConnected()) {
            menuHelper.checkRateStatus();
        }
        // navigationModel, showIntro, navigationItemModels and pushNotified are not declared here,
        // so they are inherited fields; the navigation model arrives serialized in the launching
        // intent under localObj.
        navigationModel = (NavigationModel) getIntent().getSerializableExtra("localObj");
        showIntro = getIntent().getBooleanExtra("introMsg", false);
        navigationItemModels = navigationModel.getNavigationItems();

        pushNotified = getIntent().getBooleanExtra("pushNotified", false);

        // The menu keeps its layout background unless the navigation model supplies a colour.
        if (navigationModel.getMenuBackgroundColor() != null)
            duoMenuView.setBackground(screenHelper.setColorUnselected(navigationModel.getMenuBackgroundColor()));

        checkUserLoginActive();

        menuHelper.sendToken();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().
                setBackgroundDrawable(new ColorDrawable(sharedPrefHelper.getActionBarColor()));
        // Both callbacks keep isDrawerOpen current and call invalidateOptionsMenu so the options
        // menu is rebuilt for the new drawer state.
        mDrawerToggle = new DuoDrawerToggle(this, mDrawerLayout, toolbar, com.applyze.R.string.app_name, com.applyze.R.string.app_name) {
            public void onDrawerClosed(View view) {
                isDrawerOpen = false;
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View view) {
                isDrawerOpen = true;
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        mDrawerToggle.syncState();

        if (navigationModel != null)
            navigationItemModels = navigationModel.getNavigationItems();
        menuHelper.showLanguageDialogAndCheckPushAndIntro();
        // With no navigation entries only an error message is shown; setAppMenu runs only when
        // there is at least one entry.
        if (navigationItemModels == null || navigationItemModels.size() == 0) {
            menuHelper.showErrorMessage(getString(R.string.empty_content_warning));
        } else {
            setAppMenu();
        }
        // The account rows are built here so they are ready for the first header tap.
        setUserMenuList();
    }

    /**
     * The header is used only when account login is enabled in settings. Its lookup is posted to
     * the menu view, so it runs from the message queue after the rest of onCreate; mHeaderView is
     * assigned only on this path.
     */
    private void checkUserLoginActive() {
        if (sharedPrefHelper.getUserLoginActive()) {
            duoMenuView.post(new Runnable() {
                @Override
                public void run() {
                    mHeaderView = duoMenuView.getHeaderView();
                    setNavigationUserHeader();
                }
            });

        } else
            duoMenuView.getHeaderView().setVisibility(View.GONE);
    }

    /**
     * Fills the header for a logged-in user or for a guest. Every findViewById call reads
     * mHeaderView, so checkUserLoginActive must have assigned it first. Tapping a logged-in header
     * toggles the account menu; tapping a guest header opens the login screen.
     */
    private void setNavigationUserHeader() {
        mUserImageView = mHeaderView.findViewById(R.id.header_user_image);
        mUserName = mHeaderView.findViewById(R.id.header_user_name);
        mUserEmail = mHeaderView.findViewById(R.id.header_user_email);
        mDropDownImage = mHeaderView.findViewById(R.id.header_drop_down);
        mLoginImage = mHeaderView.findViewById(R.id.header_login_icon);
        if (sharedPrefHelper.getUserLoginStatus()) {
            mUserEmail.setText(UserHelper.getUserEmail());
            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUserMenu();
                }
            });

            mDropDownImage.setVisibility(View.VISIBLE);
            mLoginImage.setVisibility(View.GONE);
            mUserName.setText(UserHelper.getUserName());
            // An empty image URL leaves the image view as it is. A failed load falls back to the
            // default account icon, and returning false lets Glide go on notifying the target as
            // usual.
            if (!UserHelper.getUserImageUrl().equalsIgnoreCase("")) {
                Glide.with(DuoSlidingMenu.this)
                        .load(UserHelper.getUserImageUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mUserImageView.setImageResource(R.drawable.ic_account_circle_black_36dp);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(mUserImageView);
            }
        } else {
            mDropDownImage.setVisibility(View.GONE);
            mLoginImage.setVisibility(View.VISIBLE);
            mUserName.setText(getString(R.string.guest));
            mUserEmail.setText(getString(R.string.not_login));
            mUserImageView.setImageResource(R.drawable.ic_account_circle_black_36dp);
            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(DuoSlidingMenu.this, UserLoginActivity.class));
                }
            });
        }
    }

    /**
     * Switches menus by setting a new adapter instead of editing the current one; the drop-down
     * arrow is turned 180 degrees while the account menu is shown. Example: with isUserMenu false,
     * the userList adapter is set and the flag becomes true; the next call rebuilds list only if
     * it is empty, sets a new app adapter and sets the flag back to false.
     */
    private void setUserMenu() {
        if (!isUserMenu) {
            mDropDownImage.setRotation(180);
            setUserMenuList();
            userMenuAdapter = new DuoMenuAdapter(userList, sharedPrefHelper.getActionBarColor());
            duoMenuView.setAdapter(userMenuAdapter);
        } else {
            mDropDownImage.setRotation(0);
            setMenuList();
            menuAdapter = new DuoMenuAdapter(list, sharedPrefHelper.getActionBarColor());
            duoMenuView.setAdapter(menuAdapter);
        }
        isUserMenu = !isUserMenu;
    }

    /**
     * Builds the app menu from getValidItems, filtered by the chat flag, and shows a first screen.
     * With no valid entries it opens the login screen with back disabled and returns before the
     * click listener is set.
     */
    private void setAppMenu() {
        validNavItems = getValidItems(sharedPrefHelper.getIsChatActive());
        if (validNavItems.size() == 0) {
            startActivity(new Intent(this, UserLoginActivity.class).putExtra("isBackAvailable", false));
            return;
        }
        duoMenuView.setOnMenuClickListener(this);
        list = new ArrayList<>();
        // Each row gets the localized title and the icon URL, or a null URL when the entry has no
        // icon image.
        for (int a = 0; a < validNavItems.size(); a++) {
            if (validNavItems.get(a).getIconImage() != null)
                list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(a).getTitle()), validNavItems.get(a).getIconImage().getImageURL()));
            else
                list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(a).getTitle()), (String) null));
        }
        // On a later call, such as from the login event, the existing adapter is asked to redraw
        // and no new one is made.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        } else {
            menuAdapter = new DuoMenuAdapter(list, sharedPrefHelper.getActionBarColor());
            duoMenuView.setAdapter(menuAdapter);
        }
        // After a login event, the entry whose screen id matches loginEventScreenId, ignoring
        // case, is opened. Example: a match at index 3 opens and highlights row 3; with no match,
        // row 0 is opened as on a first start.
        if (loginEventScreenId != null) {
            boolean isSet = false;
            for (int a = 0; a < validNavItems.size(); a++) {
                if (validNavItems.get(a).getAccountScreenID().equalsIgnoreCase(loginEventScreenId)) {
                    displayViewImprove(validNavItems.get(a), a);
                    menuAdapter.setViewSelected(a, true);
                    isSet = true;
                    break;
                }
            }
            if (!isSet) {
                displayViewImprove(validNavItems.get(0), 0);
                menuAdapter.setViewSelected(0, true);
            }
        } else {
            displayViewImprove(validNavItems.get(0), 0);
            menuAdapter.setViewSelected(0, true);
        }
    }

    /**
     * Maps account-menu positions to actions, so it must follow the row order in setUserMenuList.
     * With e-commerce on: 0 profile, 1 orders, 2 addresses, 3 password, 4 logout, 5 return to
     * menu; with it off: 0 profile, 1 password, 2 logout, 3 return to menu. The return position
     * has no branch of its own.
     */
    private void displayUserView(int position) {
        if (position == 0) {
            startActivity(new Intent(DuoSlidingMenu.this, UserUpdateActivity.class));
        }
        if (AppSettingsHelper.isECommerceActive()) {
            if (position == 1) {
                startActivity(new Intent(DuoSlidingMenu.this, UserOrderActivity.class));
            } else if (position == 2) {
                startActivity(new Intent(DuoSlidingMenu.this, UserAddressActivity.class));
            } else if (position == 3) {
                startActivity(new Intent(DuoSlidingMenu.this, UserChangePasswordActivity.class));
            } else if (position == 4) {
                showLogoutDialog();
            }
        } else {
            if (position == 1) {
                startActivity(new Intent(DuoSlidingMenu.this, UserChangePasswordActivity.class));
            } else if (position == 2) {
                showLogoutDialog();
            }
        }
        // Every option, including "return to menu", switches back to the main menu
        setUserMenu();

    }


    /**
     * Displays the fragment as main content
     */
    public void displayViewImprove(final NavigationItemModel navigationItemModel, final int position) {
        // The progress view is shown only when it is not already showing and the activity is not
        // finishing.
        if (progressViewHelper != null && !isFinishing() && !progressViewHelper.isShowing())
            progressViewHelper.show();
        // Stage mode never uses the local copy: when online it always fetches, and when offline it
        // goes straight to the connection screen.
        if (DynamicConstants.MiraLio_Stage) {
            if (networkHelper.isConnected()) {
                getLiveScreenModelAsync(navigationItemModel, position);
            } else {
                startNoConnectionActivity(navigationItemModel);
            }
        } else {
            // Outside stage mode the cached copy is read first. When online it is fetched again if
            // it is missing or undated, or if dateControlString returns false for its update date
            // against the entry's. Otherwise, and whenever the device is offline, the cached copy
            // goes on to displayView, even when it is null.
            screenModel = getLocalScreenModel(navigationItemModel, position);
            if (networkHelper.isConnected()) {
                if (screenModel == null || screenModel.getUpdateDate() == null || !jsonParser.dateControlString(screenModel.getUpdateDate(), navigationItemModel.getUpdateDate())) {
                    getLiveScreenModelAsync(navigationItemModel, position);
                } else {
                    displayView(menuHelper.getFragment(navigationItemModel, screenModel, this), position);
                }
            } else {
                displayView(menuHelper.getFragment(navigationItemModel, screenModel, this), position);
            }
        }
    }

    /**
     * position is not used; the cache is looked up by account screen id only.
     */
    private ScreenModel getLocalScreenModel(NavigationItemModel navigationItemModel, int position) {
        return jsonParser.getLocalScreenModel(this, navigationItemModel.getAccountScreenID());
    }

    /**
     * Decides where a resolved model leads. A model with a fragment goes through the purchase
     * gate: a screen in the purchase list is shown only if purchases can be checked and this
     * screen was bought, otherwise the purchase screen opens; if purchases cannot be checked, the
     * connection screen opens. A null model is fetched again when online and leads to the
     * connection screen when offline.
     */
    private void displayView(ScreenModel screenModel, int position) {
        if (screenModel != null && screenModel.getFragment() != null) {
            if (InAppPurchaseHelper.checkScreenIsInPurchaseList(String.valueOf(validNavItems.get(position).getAccountScreenID()))) {
                if (InAppPurchaseHelper.checkIsInAppPurchaseValid(this)) {
                    if (isScreenPurchased(validNavItems.get(position).getAccountScreenID())) {
                        startAction(position);
                    } else {
                        dismissProgress();
                        MiralioIntent.startInAppPurchaseActivity(this, String.valueOf(validNavItems.get(position).getAccountScreenID()), validNavItems.get(position).getScreenType(), false);
                    }
                } else {
                    startNoConnectionActivity(validNavItems.get(position));
                }
            } else {
                startAction(position);
            }
        } else if (networkHelper.isConnected() && screenModel == null) {//If the screen model is missing, fetch it again
            getLiveScreenModelAsync(validNavItems.get(position), position);
        } else if (screenModel == null)
            startNoConnectionActivity(validNavItems.get(position));
    }

    /**
     * Goes on only when checkInterstitialAds returns true; when it returns false this method
     * changes nothing. It reads the screenModel field, so the calling path must have stored the
     * model there first.
     */
    private void startAction(final int position) {
        if (interstitialAdsUtil.checkInterstitialAds(screenModel.getFragment(), screenModel,
                validNavItems.get(position).getAccountScreenID(),
                validNavItems.get(position).getScreenType(),
                validNavItems.get(position).screenSubtype,
                validNavItems.get(position).getUpdateDate())) {
            dismissProgress();
            fragment = screenModel.getFragment();
            // These three screen types keep the title the toolbar already had.
            if (!validNavItems.get(position).getScreenType().equalsIgnoreCase("aveECommerceView")
                    && !validNavItems.get(position).getScreenType().equalsIgnoreCase("aveYoutubeAdvancedView")
                    && !validNavItems.get(position).getScreenType().equalsIgnoreCase("aveShareView")) {
                mTitle = localizationHelper.getLocalizedTitle(validNavItems.get(position).getTitle());
                toolbar.setTitle(mTitle);
            }
            // Resets the system UI flags, which undoes the fullscreen layout flags that the
            // dismiss-toolbar event can set for an e-commerce screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            menuAdapter.setViewSelected(position, true);
            toolbar.setBackgroundColor(sharedPrefHelper.getActionBarColor());
            // The advanced YouTube screen always hides the toolbar, and a web view hides it only
            // when its model asks for that. Every other screen shows it again, sets it back as the
            // action bar and gives it a navigation tap that opens the drawer.
            if (fragment instanceof aveYoutubeAdvancedViewFragment || (fragment instanceof aveWebViewFragment && screenModel.isHideToolbar())) {
                toolbar.setVisibility(View.GONE);
                toolbarHelper.setStatusBar(this);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                toolbarHelper.setStatusBar(this);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPostOpenMenuEvent(new OpenMenuModel());
                    }
                });
            }
        }
    }


    private void startNoConnectionActivity(NavigationItemModel navigationItemModel) {
        // The progress view is closed before the connection screen starts, and the screen id, type
        // and update date are passed to it as extras.
        dismissProgress();
        Intent intent = new Intent(DuoSlidingMenu.this, ConnectionRequired.class);
        intent.putExtra("screenId", navigationItemModel.getAccountScreenID());
        intent.putExtra("screenType", navigationItemModel.getScreenType());
        intent.putExtra("updateDate", navigationItemModel.getUpdateDate());
        startActivity(intent);
    }

    /**
     * Uses a new ApiRequestManager rather than the injected one. A non-null body is stored in
     * JSONStorage before getFragment is applied. A null body or a failure falls back to the local
     * copy, or to the connection screen in stage mode or without one.
     */
    public void getLiveScreenModelAsync(final NavigationItemModel navigationItemModel, final int position) {
        // On Android, Retrofit delivers both callbacks on the main thread, so they can touch views
        // directly.
        new ApiRequestManager(sharedPrefHelper, new RequestHelper(this, sharedPrefHelper)).
                getScreenJSONAsync(navigationItemModel.getAccountScreenID(), this).
                enqueue(new Callback<ScreenModel>() {
                    @Override
                    public void onResponse(Call<ScreenModel> call, final Response<ScreenModel> response) {
                        // Retrofit gives a null body for unsuccessful HTTP codes as well as for an
                        // empty reply, so both cases fall back to the local copy.
                        if (response.body() != null) {
                            screenModel = response.body();
                            JSONStorage.putScreenModel(navigationItemModel.getAccountScreenID(), screenModel);
                            screenModel = menuHelper.getFragment(navigationItemModel, screenModel, DuoSlidingMenu.this);
                            displayView(screenModel, position);
                        } else {
                            getLocalScreenModelAndDisplay(navigationItemModel, position);
                        }
                        // The progress view is closed after whichever path ran.
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(Call<ScreenModel> call, final Throwable t) {
                        getLocalScreenModelAndDisplay(navigationItemModel, position);
                        dismissProgress();
                    }
                });
    }

    public void getLocalScreenModelAndDisplay(NavigationItemModel navigationItemModel, int position) {
        // The local model is read inside the condition and stored in screenModel; in stage mode
        // the short-circuit skips the read entirely. Example: outside stage mode with no cached
        // copy, the read gives null and the connection screen opens.
        if (DynamicConstants.MiraLio_Stage || (screenModel = getLocalScreenModel(navigationItemModel, position)) == null) {
            startNoConnectionActivity(navigationItemModel);
        } else {
            screenModel = menuHelper.getFragment(navigationItemModel, screenModel, this);
            displayView(screenModel, position);
        }
    }

    /**
     * MAIN_ORDERED queues the call on the main thread even when the event is posted from it, so
     * the handler runs after the poster's current work ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void loginEvent(LoginEvent event) {
        // The order matters. setAppMenu opens the screen for this id. isUserMenu is then forced
        // true and list is cleared, so setUserMenu takes its branch back to the app menu, where
        // setMenuList refills list from the current validNavItems before a new adapter is set. The
        // flag ends false, and the header is then redrawn for the logged-in user.
        loginEventScreenId = event.screenId;
        setAppMenu();
        isUserMenu = true;
        list.clear();
        setUserMenu();
        setNavigationUserHeader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(ProfileUpdateEvent event) {
        // Only the parts of the profile that the event carries are changed; a null field leaves
        // that part of the header as it is.
        if (event.getProfileImageURL() != null) {
            Glide.with(DuoSlidingMenu.this)
                    .load(event.getProfileImageURL())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(mUserImageView);
        }
        if (event.getUserName() != null) {
            mUserName.setText(event.getUserName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner setup runs on every resume but creates a banner only when none is stored yet.
        checkBanner();
        // The chat screen is opened once for the notification in the launching intent; the extra
        // is then taken out, so coming back from the chat does not open it again.
        if (getIntent().hasExtra("Chat_Notification_Model")) {
            chatNotificationModel = (ChatNotificationModel) getIntent().getSerializableExtra("Chat_Notification_Model");
            getIntent().removeExtra("Chat_Notification_Model");
            Intent intent = new Intent(DuoSlidingMenu.this, aveChatView.class);
            intent.putExtra("Chat_Notification_Model", chatNotificationModel);
            startActivity(intent);
        }
    }

    @Override
    public AppCompatActivity injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
        return this;
    }

    /**
     * The fragment passed in is not stored, so back presses are never routed to a fragment;
     * onBackPressed handles all of them here.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }

    @Override
    public void onBackPressed() {
        // A back press with the drawer closed opens it. With the drawer already open, back leaves
        // the app, asking first when the ask-before-exit setting is on.
        if (!isDrawerOpen) {
            mDrawerLayout.openDrawer();
        } else {
            if (sharedPrefHelper.getAskBeforeExit())
                new MaterialDialog.Builder(this)
                        .title(com.applyze.R.string.app_name)
                        .content(R.string.action_close_app)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Outside stage mode, confirming finishes every activity in the
                                // task and ends the process; in stage mode it falls back to the
                                // normal back handling.
                                if (!DynamicConstants.MiraLio_Stage) {
                                    finishAffinity();
                                    System.exit(0);
                                } else {
                                    DuoSlidingMenu.super.onBackPressed();
                                }
                            }
                        })
                        .show();
            else {
                super.onBackPressed();
            }
        }
    }

    /**
     * A banner ad is made only when banners are enabled, none is stored yet and the unit id is not
     * empty. Creation is posted to the main looper, so it runs after the current onResume work,
     * and it uses the application context.
     */
    private void checkBanner() {
        if (sharedPrefHelper.getIsAdmobBannerAdEnabled()) {
            if (sharedPrefHelper.getBannerAd() == null) {
                if (!sharedPrefHelper.getBannerAdUnitID().isEmpty()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sharedPrefHelper.setBannerAd(getApplicationContext());
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onHeaderClicked() {
    }

    @Override
    public void onOptionClicked(int position, Object objectClicked) {
        // The position is a row of the account menu or an index into validNavItems, depending on
        // which menu is showing; the drawer closes in both cases.
        if (isUserMenu)
            displayUserView(position);
        else
            displayViewImprove(validNavItems.get(position), position);
        mDrawerLayout.closeDrawer();
    }

    @Override
    public void onFooterClicked() {

    }

    private void showLogoutDialog() {
        // Logout runs only from the positive button; cancel just closes the dialog.
        new MaterialDialog.Builder(this)
                .title(com.applyze.R.string.app_name)
                .content(R.string.logout_dialog)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UserHelper.logout(sharedPrefHelper, DuoSlidingMenu.this);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are also forwarded to the current screen's fragment, which stays null until a
        // screen has got through startAction.
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onPostInAppPurchaseSuccessEvent(InAppPurchaseSuccessEvent inAppPurchaseSuccessEvent) {
        for (int a = 0; a < validNavItems.size(); a++) {
            if (validNavItems.get(a).getAccountScreenID().equalsIgnoreCase(inAppPurchaseSuccessEvent.screenId)) {
                displayViewImprove(validNavItems.get(a), a);
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress view is closed whenever the activity stops, for example when the connection
        // or purchase screen starts on top of it.
        dismissProgress();
    }

    /**
     * The toolbar navigation taps call this directly as well as through the event bus.
     */
    @Subscribe
    public void onPostOpenMenuEvent(OpenMenuModel openMenuModel) {
        mDrawerLayout.openDrawer();
    }

    private void dismissProgress() {
        // Dismissing only when the view is showing and the activity is not finishing makes extra
        // calls harmless.
        if (progressViewHelper != null && !isFinishing() && progressViewHelper.isShowing())
            progressViewHelper.dismiss();
    }

    /**
     * Shows the toolbar again with the same setup startAction gives screens that keep it.
     */
    @Subscribe
    public void onPostShowToolbarEvent(ShowToolbarEvent showToolbarEvent) {
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbarHelper.setStatusBar(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPostOpenMenuEvent(new OpenMenuModel());
            }
        });
    }

    @Subscribe
    public void onPostDismissToolbarEvent(DismissToolbarEvent dismissToolbarEvent) {
        // Only an e-commerce screen loses the toolbar and gets a see-through status bar; for any
        // other fragment the event only resets the status bar through the helper.
        if (fragment instanceof aveECommerceViewFragment) {
            toolbar.setVisibility(View.GONE);

        }

        if (fragment instanceof aveECommerceViewFragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            Window window = getWindow();
            // On API 19 and 20 the translucent status flag makes the bar see-through. From API 21
            // that flag is cleared and the bar colour is set to transparent instead, while on both
            // the layout flags let content draw behind the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            toolbarHelper.setStatusBar(this);
        }
    }

    /**
     * Fills userList only while it is empty, so repeated calls keep a single set of rows. The
     * order and orders rows are added only when e-commerce is on, which shifts the positions that
     * displayUserView reads.
     */
    private void setUserMenuList() {
        if (userList.size() == 0) {
            userList.add(new DuoMenuItemModel(getString(R.string.profile), ContextCompat.getDrawable(this, R.drawable.ic_person_white_24dp)));
            if (AppSettingsHelper.isECommerceActive()) {
                userList.add(new DuoMenuItemModel(getString(R.string.user_my_orders), ContextCompat.getDrawable(this, R.drawable.ic_local_shipping_white_24dp)));
                userList.add(new DuoMenuItemModel(getString(R.string.user_my_address), ContextCompat.getDrawable(this, R.drawable.ic_place_white_24dp)));
            }
            userList.add(new DuoMenuItemModel(getString(R.string.change_password), ContextCompat.getDrawable(this, R.drawable.ic_lock_white_36dp)));
            userList.add(new DuoMenuItemModel(getString(R.string.logout), ContextCompat.getDrawable(this, R.drawable.ic_exit_to_app_white_36dp)));
            userList.add(new DuoMenuItemModel(getString(R.string.return_to_menu), ContextCompat.getDrawable(this, R.drawable.ic_reply_white_24dp)));
        }
    }

    /**
     * Builds the same rows as setAppMenu, but only when list is empty, which is why loginEvent
     * clears it first.
     */
    private void setMenuList() {
        if (list.size() == 0)
            for (int a = 0; a < validNavItems.size(); a++) {
                if (validNavItems.get(a).getIconImage() != null)
                    list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(a).getTitle()), validNavItems.get(a).getIconImage().getImageURL()));
                else
                    list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(a).getTitle()), (String) null));
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to the current screen's fragment too, once one has been set.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
