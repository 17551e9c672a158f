package com.miralio.activities.base;

import com.miralio.DynamicConstants;
import com.miralio.MiraLioApplication;
import com.miralio.helpers.LayoutHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.chat.ChatNotificationModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the menu activities: the navigation they show, the screen shown last, and in stage
 * mode the preview button.
 */
public abstract class AveMenuActivity extends AveActivity {

    protected NavigationModel navigationModel;
    protected ArrayList<NavigationItemModel> navigationItemModels;
    protected boolean showIntro;
    protected boolean pushNotified;
    protected ScreenModel screenModel;
    protected ChatNotificationModel chatNotificationModel;
    private LayoutHelper layoutHelper;

    /**
     * In stage mode the preview button is added once the layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Taken from the component here rather than in onCreate, so getLayoutHelper returns null
        // until a layout has been set.
        layoutHelper = activityComponent.layoutHelper();
        if (DynamicConstants.MiraLio_Stage)
            layoutHelper.setPreviewButton(getIntent(), this);
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The items the menu may show: chat screens only while chat is on, and items that need a
     * logged-in user only while one is.
     */
    public ArrayList<NavigationItemModel> getValidItems(boolean isChatActive) {
        boolean loggedIn = prefs().getUserLoginStatus();
        ArrayList<NavigationItemModel> items = new ArrayList<>();
        // navigationItemModels must be set before this is called. The result is a new list, and
        // the original is not changed.
        for (NavigationItemModel item : navigationItemModels) {
            // The screen type is matched ignoring case, so "AveChatView" is also dropped while
            // chat is off.
            if ((isChatActive || !"aveChatView".equalsIgnoreCase(item.getScreenType()))
                    && (loggedIn || !item.isLoginRequired()))
                items.add(item);
        }
        return items;
    }

    public boolean isScreenPurchased(String screenId) {
        return prefs().getScreenPurchased(screenId);
    }

    private SharedPrefHelper prefs() {
        return new SharedPrefHelper((MiraLioApplication) getApplication());
    }

    /**
     * The activity and its preview button stop listening to the EventBus when it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null when setContentView never ran, so there is nothing of it to unregister.
        if (layoutHelper != null)
            EventBus.getDefault().unregister(layoutHelper);
        super.onDestroy();
    }
}
