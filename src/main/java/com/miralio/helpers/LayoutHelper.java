/*
 * Puts a draggable floating menu button over an activity's window with two actions, reload and
 * screenshot, and loads background images into layouts through ImageManager. The constructor
 * registers the instance with the default EventBus and reads edge insets that later bound where
 * the button may rest. setPreviewButton must run before the reload, screenshot or drag code,
 * because it sets mActivity, mIntent and previewButton. The button's position is written through
 * SharedPrefHelper while it is touched and after each clamp, then read back when the button is
 * attached again. Choosing screenshot only sets a flag, and the capture runs once the menu has
 * finished hiding or when a ScreenshotEvent arrives.
 */
package com.miralio.helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.miralio.activities.preview.StageSplashActivity;
import com.miralio.activities.preview.StoragePermissionActivity;
import com.miralio.models.ImageModel;
import com.miralio.models.events.ScreenshotEvent;
import com.miralio.util.ImageManager;
import com.nightonke.boommenu.Animation.AnimationManager;
import com.nightonke.boommenu.Animation.Ease;
import com.nightonke.boommenu.Animation.EaseEnum;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.OnBoomListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.nightonke.boommenu.R;
import com.nightonke.boommenu.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class LayoutHelper implements OnBMClickListener {

    private static final String PREVIEW_BUTTON_TAG = "previewButton";

    private static final String TAG = "LayoutHelper";
    /**
     * The injected activity supplies resources, display size and the content resolver. mActivity
     * is the one passed to setPreviewButton, which hosts the button and is relaunched or finished.
     */
    private Activity activity;
    private Activity mActivity;
    /**
     * Launching intent of the hosting activity; reload reads screenId and screenType from it to
     * decide which screen to rebuild.
     */
    private Intent mIntent;

    private BoomMenuButton previewButton;
    /**
     * Pixel insets: left and top are the smallest allowed x and y, while right and bottom are
     * subtracted from the parent's size to get the largest.
     */
    private Rect edgeInsetsInParentView;
    /**
     * ableToStartDragging turns true once a move passes the threshold; isDragging records that the
     * button really moved, so UP or CANCEL consume the event and snap the button back inside the
     * insets.
     */
    private boolean ableToStartDragging = false;
    private boolean isDragging = false;
    private float lastMotionX = -1;
    private float lastMotionY = -1;

    private SharedPrefHelper sharedPrefHelper;
    /**
     * Offset from the finger's raw position to the button's position, taken at ACTION_DOWN so the
     * button keeps its grip point instead of jumping under the finger.
     */
    private float startPositionX;
    private float startPositionY;
    /**
     * Set by the second menu item and read in onBoomDidHide.
     */
    private boolean mTakeScreenShot;
    private ProgressViewHelper progressViewHelper;

    private ApiRequestManager apiRequestManager;

    @Inject
    public LayoutHelper(SharedPrefHelper sharedPrefHelper, Activity activity, ApiRequestManager apiRequestManager) {
        this.sharedPrefHelper = sharedPrefHelper;
        this.activity = activity;
        this.apiRequestManager = apiRequestManager;
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // No attribute set and no default style are passed, and each inset names an app dimension
        // resource as its fallback; the TypedArray is recycled once all four are read.
        TypedArray typedArray = activity.obtainStyledAttributes(null, R.styleable.BoomMenuButton, 0, 0);
        edgeInsetsInParentView = new Rect(0, 0, 0, 0);
        edgeInsetsInParentView.left = Util.getDimenOffset(typedArray, 25, safranboluguide.com.R.dimen.default_bmb_edgeInsetsLeft);
        edgeInsetsInParentView.top = Util.getDimenOffset(typedArray, 27, safranboluguide.com.R.dimen.default_bmb_edgeInsetsTop);
        edgeInsetsInParentView.right = Util.getDimenOffset(typedArray, 26, safranboluguide.com.R.dimen.default_bmb_edgeInsetsRight);
        edgeInsetsInParentView.bottom = Util.getDimenOffset(typedArray, 24, safranboluguide.com.R.dimen.default_bmb_edgeInsetsBottom);
        typedArray.recycle();
    }

    public void setBackgroundImage(ViewGroup layout, ImageModel imageModel) {
        // Null input is logged at debug level and ignored; otherwise the model's URL is handed to
        // ImageManager.
        if (imageModel == null || layout == null) {
            Timber.tag(TAG).d("setBackgroundImage - image model or layout null");
            return;
        }

        String imageURL = imageModel.getImageURL();
        ImageManager.loadBackgroundImage(activity, imageURL, layout);
    }

    public void setBackgroundImageFromUrl(ViewGroup layout, String imageUrl) {
        if (imageUrl == null || layout == null) {
            Timber.tag(TAG).d("setBackgroundImageFromUrl - image model or layout null");
            return;
        }

        ImageManager.loadBackgroundImage(activity, imageUrl, layout);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setPreviewButton(Intent intent, Activity act) {
        this.mIntent = intent;
        this.mActivity = act;

        // The decor view is cast to FrameLayout so the button can use FrameLayout.LayoutParams and
        // be placed freely with setX and setY.
        FrameLayout contentView = (FrameLayout) act.getWindow().getDecorView().getRootView();
        previewButton = new BoomMenuButton(mActivity);
        previewButton.setTag(PREVIEW_BUTTON_TAG);
        previewButton.setNormalColor(Color.parseColor("#ecbf1e"));
        previewButton.setButtonEnum(ButtonEnum.TextInsideCircle);
        previewButton.setHighlightedColor(Color.parseColor("#ecbf1e"));
        // Zero hamburger size and dot radius stop the button drawing its own pieces; the ImageView
        // added below supplies the visible icon.
        previewButton.setHamHeight(0);
        previewButton.setHamWidth(0);
        previewButton.setDotRadius(0);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previewButton.setLayoutParams(params);
        previewButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_2_1);
        previewButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_2_1);

        int padding = ScreenHelper.dpToPx(10);

        // Builders are indexed in the order they are added: this one is index 0 (reload) and the
        // next is index 1 (screenshot), matching the switch in onBoomButtonClick.
        TextInsideCircleButton.Builder builder = new TextInsideCircleButton.Builder()
                .listener(this)
                .normalText(mActivity.getString(safranboluguide.com.R.string.action_reload))
                .normalColor(Color.parseColor("#387bc1"))
                .imagePadding(new Rect(padding, padding, padding, padding))
                .normalImageRes(safranboluguide.com.R.drawable.refresh_icon);
        previewButton.addBuilder(builder);

        TextInsideCircleButton.Builder builder2 = new TextInsideCircleButton.Builder()
                .listener(this)
                .normalText(mActivity.getString(safranboluguide.com.R.string.action_screenshot))
                .normalColor(Color.parseColor("#84499b"))
                .imagePadding(new Rect(padding, padding, padding, padding))
                .normalImageRes(safranboluguide.com.R.drawable.ic_fullscreen_white_24dp);
        previewButton.addBuilder(builder2);
        previewButton.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {

            }

            @Override
            public void onBackgroundClick() {

            }

            @Override
            public void onBoomWillShow() {

            }

            @Override
            public void onBoomDidShow() {

            }

            @Override
            public void onBoomWillHide() {

            }

            // The capture waits until the menu has hidden, so the expanded buttons are not in the
            // image.
            @Override
            public void onBoomDidHide() {
                if (mTakeScreenShot) {
                    takeScreenShot();
                }

            }
        });

        // The touch listener goes on the inner view with id button, which is the view that
        // receives the finger.
        previewButton.findViewById(com.applyze.R.id.button).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: button at x 500 with the finger at raw x 540 gives
                        // startPositionX -40; moving the finger to 600 then sets x to 560.
                        startPositionX = previewButton.getX() - event.getRawX();
                        startPositionY = previewButton.getY() - event.getRawY();
                        lastMotionX = event.getRawX();
                        lastMotionY = event.getRawY();

                        sharedPrefHelper.setMotionHeight((int) previewButton.getY());
                        sharedPrefHelper.setMotionWidth((int) previewButton.getX());

                        // Returning false lets the view's own touch handling still see the press,
                        // so a tap without a drag opens the menu as usual.
                        return false;
                    case MotionEvent.ACTION_UP:
                        if (isDragging) {
                            ableToStartDragging = false;
                            isDragging = false;
                            previewButton.requestLayout();
                            preventDragOutside(previewButton);
                            // Returning true below keeps the view from handling this UP, so the
                            // pressed state is cleared here by hand.
                            previewButton.findViewById(com.applyze.R.id.button).setPressed(false);
                            previewButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_2_1);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (isDragging) {
                            ableToStartDragging = false;
                            isDragging = false;
                            previewButton.requestLayout();
                            preventDragOutside(previewButton);
                            previewButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_2_1);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Dragging starts only once the finger has moved more than 10px
                        if (Math.abs(lastMotionX - event.getRawX()) > 10
                                || Math.abs(lastMotionY - event.getRawY()) > 10) {
                            ableToStartDragging = true;
                        }
                        if (ableToStartDragging) {
                            isDragging = true;
                            previewButton.setX(event.getRawX() + startPositionX);
                            previewButton.setY(event.getRawY() + startPositionY);
                        } else {
                            ableToStartDragging = false;
                        }
                        // The position is saved on every move, even one below the drag threshold.
                        sharedPrefHelper.setMotionHeight((int) previewButton.getY());
                        sharedPrefHelper.setMotionWidth((int) previewButton.getX());
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });

        // Any earlier button with the same tag is removed first, so repeated calls on one window
        // leave a single button.
        View previousPreviewButton = contentView.findViewWithTag(PREVIEW_BUTTON_TAG);
        if (null != previousPreviewButton) {
            contentView.removeView(previousPreviewButton);
        }
        contentView.addView(previewButton);

        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(safranboluguide.com.R.drawable.ic_bubble_chart_white_24dp);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 40dp icon centred inside the button.
        layoutParams.width = ScreenHelper.dpToPx(40);
        layoutParams.height = ScreenHelper.dpToPx(40);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);

        previewButton.addView(imageView);


        // Restores the last saved position; if either stored value is 0, preventDragOutside moves
        // the button to its default spot.
        previewButton.setX(sharedPrefHelper.getMotionWidth());
        previewButton.setY(sharedPrefHelper.getMotionHeight());

        preventDragOutside(previewButton);
    }

    /**
     * Shows a progress view on the UI thread, fetches fresh data on the thread pool, then starts a
     * new activity and finishes the current one.
     */
    @SuppressLint("StaticFieldLeak")
    private void onClickReload() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressViewHelper = new ProgressViewHelper((AppCompatActivity) mActivity);
                progressViewHelper.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // With a screenId the same activity class is relaunched for that screen; without
                // one the app restarts from StageSplashActivity.
                if (mIntent.hasExtra("screenId")) {
                    String screenId = mIntent.getStringExtra("screenId");
                    String screenType = mIntent.getStringExtra("screenType");
                    Intent intent = new Intent(activity, mActivity.getClass());

                    // The fetched screen JSON is stored under screenId before launch, and only the
                    // id and type travel in the intent.
                    JSONStorage.putScreenModel(screenId, apiRequestManager.getScreenJSON(String.valueOf(screenId), activity));
                    intent.putExtra("screenType", screenType);
                    intent.putExtra("screenId", screenId);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                } else {
                    Intent intent = new Intent(mActivity, StageSplashActivity.class);
                    // Both main and navigation JSON are fetched for the preview username and
                    // passed in the intent as extras.
                    intent.putExtra("liveObj", apiRequestManager.getMainJSON(sharedPrefHelper.getUsernameForPreview()));
                    intent.putExtra("navObj", apiRequestManager.getNavigationJSON(sharedPrefHelper.getUsernameForPreview(), activity));
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the UI thread, after doInBackground has started the new
                // activity.
                progressViewHelper.dismiss();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void takeScreenShot() {
        // The flag is cleared first so a later menu hide does not capture again.
        mTakeScreenShot = false;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without write permission no capture is made; the permission activity is opened with
            // the screenshot extra set.
            mActivity.startActivity(new Intent(mActivity, StoragePermissionActivity.class).putExtra(StoragePermissionActivity.sScreenshot, true));
            return;
        }

        // The button is hidden only while the window is drawn, so it does not appear in the image.
        previewButton.setVisibility(View.GONE);

        View rootView = mActivity.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The cached bitmap is copied before the cache is disabled, since disabling the cache
        // releases it.
        Bitmap screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        previewButton.setVisibility(View.VISIBLE);

        Date now = Calendar.getInstance().getTime();
        // The formatted timestamp becomes the saved image's description.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        String date = dateFormat.format(now);
        try {
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), screenshot, "Screenshot", date);
            Toast.makeText(mActivity, safranboluguide.com.R.string.info_screenshot_saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, safranboluguide.com.R.string.common_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBoomButtonClick(int index) {
        // Index follows the order the builders were added; any other index is ignored.
        switch (index) {
            case 0:
                onClickReload();
                break;
            case 1:
                mTakeScreenShot = true;
                break;
            default:
        }
    }

    /**
     * Moves the button to a default spot if it has no position, clamps it within the insets, and
     * when anything changed saves the new position and animates there.
     */
    private void preventDragOutside(BoomMenuButton boomMenuButton) {
        float x = boomMenuButton.getX();
        float y = boomMenuButton.getY();
        boolean changed = false;

        // The parent is the decor view the button was added to in setPreviewButton.
        ViewGroup parent = (ViewGroup) boomMenuButton.getParent();

        // No stored position: place the button at the right edge, vertically centred
        if (x == 0 || y == 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int width = size.x;
            int height = size.y;

            // Example: a 1080 by 1920 display with a 80px button height dimension gives x 1000 and
            // y 960, using integer division for y.
            x = width - activity.getResources().getDimension(safranboluguide.com.R.dimen.default_bmb_text_inside_circle_height);
            y = height / 2;
            changed = true;
        }

        if (x < edgeInsetsInParentView.left) {
            changed = true;
            x = edgeInsetsInParentView.left;
        }

        if (y < edgeInsetsInParentView.top) {
            changed = true;
            y = edgeInsetsInParentView.top;
        }

        // The right clamp applies only when the largest allowed x is not negative; with parent
        // width 1080, right inset 20 and button width 80 the limit is 980, so x 1000 becomes 980.
        // A parent not yet laid out has width 0, which gives a negative limit and skips the clamp.
        if (!(parent.getWidth() - edgeInsetsInParentView.right - activity.getResources().getDimension(safranboluguide.com.R.dimen.default_bmb_text_inside_circle_width) < 0)
                && x > parent.getWidth() - edgeInsetsInParentView.right - activity.getResources().getDimension(safranboluguide.com.R.dimen.default_bmb_text_inside_circle_width)) {
            changed = true;
            x = parent.getWidth() - edgeInsetsInParentView.right - activity.getResources().getDimension(safranboluguide.com.R.dimen.default_bmb_text_inside_circle_width);
        }


        // Same rule vertically, using the bottom inset and the button height dimension.
        if (!(parent.getHeight() - edgeInsetsInParentView.bottom - activity.getResources().getDimension(safranboluguide.com.R.dimen.default_bmb_text_inside_circle_height) < 0)
                && y > parent.getHeight() - edgeInsetsInParentView.bottom - activity.getResources().getDimension(safranboluguide.com.R.dimen.default_bmb_text_inside_circle_height)) {
            changed = true;
            y = parent.getHeight() - edgeInsetsInParentView.bottom - activity.getResources().getDimension(safranboluguide.com.R.dimen.default_bmb_text_inside_circle_height);
        }

        if (changed) {
            // Positions are stored truncated to int, and both axes animate for 300ms with an
            // EaseOutBack curve from the current place to the clamped one.
            sharedPrefHelper.setMotionHeight((int) y);
            sharedPrefHelper.setMotionWidth((int) x);

            AnimationManager.animate(boomMenuButton, "x", 0, 300, Ease.getInstance(EaseEnum.EaseOutBack), boomMenuButton.getX(), x);
            AnimationManager.animate(boomMenuButton, "y", 0, 300, Ease.getInstance(EaseEnum.EaseOutBack), boomMenuButton.getY(), y);
        }

        parent.requestLayout();
    }

    @Subscribe
    public void onPostScreenshotEvent(ScreenshotEvent event) {
        takeScreenShot();
    }
}
