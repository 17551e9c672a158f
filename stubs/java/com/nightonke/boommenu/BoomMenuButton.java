package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;

/**
 * Stand-in for the boom menu library's button, which is not served: a round inner button (id
 * button); a tap on it shows one round button per builder over the window. A tap on one of them
 * calls its builder's listener with its index and hides them all; a tap beside them hides them.
 */
public class BoomMenuButton extends FrameLayout {

    private final View button;
    private final ArrayList<TextInsideCircleButton.Builder> builders = new ArrayList<>();
    private OnBoomListener onBoomListener;
    private LinearLayout boomLayer;
    private int normalColor = Color.GRAY;
    private int highlightedColor = Color.GRAY;
    /**
     * buttonEnum, buttonPlaceEnum, piecePlaceEnum, hamWidth, hamHeight and dotRadius are only
     * stored here and never read. The library uses them to draw the pieces on its button and to
     * place the round buttons.
     */
    private ButtonEnum buttonEnum;
    private ButtonPlaceEnum buttonPlaceEnum;
    private PiecePlaceEnum piecePlaceEnum;
    private int hamWidth;
    private int hamHeight;
    private int dotRadius;

    public BoomMenuButton(Context context) {
        super(context);
        int size = getResources().getDimensionPixelSize(R.dimen.default_bmb_button_size);
        button = new View(context);
        button.setId(R.id.button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boom();
            }
        });
        addView(button, new LayoutParams(size, size, Gravity.CENTER));
        updateButtonBackground();
    }

    private void updateButtonBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, circle(highlightedColor));
        background.addState(new int[0], circle(normalColor));
        button.setBackground(background);
    }

    public static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        updateButtonBackground();
    }

    public void setHighlightedColor(int highlightedColor) {
        this.highlightedColor = highlightedColor;
        updateButtonBackground();
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public void setHamWidth(int hamWidth) {
        this.hamWidth = hamWidth;
    }

    public void setHamHeight(int hamHeight) {
        this.hamHeight = hamHeight;
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public void addBuilder(TextInsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    /**
     * Shows the round buttons side by side in the middle of the window.
     */
    public void boom() {
        if (boomLayer != null)
            return;
        if (onBoomListener != null)
            onBoomListener.onBoomWillShow();
        // The layer appears at once, with no animation, so onBoomWillShow and onBoomDidShow fire
        // within the same call. The library animates the round buttons out between those two
        // callbacks.
        boomLayer = new LinearLayout(getContext());
        boomLayer.setGravity(Gravity.CENTER);
        boomLayer.setBackgroundColor(Color.parseColor("#88000000"));
        boomLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBoomListener != null)
                    onBoomListener.onBackgroundClick();
                reboom();
            }
        });
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final TextInsideCircleButton.Builder builder = builders.get(i);
            final BoomButton boomButton = builder.build(getContext());
            boomButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBoomListener != null)
                        onBoomListener.onClicked(index, boomButton);
                    builder.getListener().onBoomButtonClick(index);
                    reboom();
                }
            });
            boomLayer.addView(boomButton);
        }
        ((ViewGroup) getParent()).addView(boomLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (onBoomListener != null)
            onBoomListener.onBoomDidShow();
    }

    /**
     * Hides the round buttons.
     */
    public void reboom() {
        if (boomLayer == null)
            return;
        if (onBoomListener != null)
            onBoomListener.onBoomWillHide();
        ((ViewGroup) boomLayer.getParent()).removeView(boomLayer);
        boomLayer = null;
        if (onBoomListener != null)
            onBoomListener.onBoomDidHide();
    }
}
