package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * Stand-in for the boom menu library: a round button with its text inside.
 */
public class TextInsideCircleButton extends BoomButton {

    TextInsideCircleButton(Context context, Builder builder) {
        super(context, builder.normalColor, builder.normalText, builder.normalImageRes, builder.imagePadding);
    }

    /**
     * Holds what one round button shows and whom it tells when tapped.
     */
    public static class Builder {
        private OnBMClickListener listener;
        private String normalText;
        private int normalColor = Color.GRAY;
        private Rect imagePadding;
        private int normalImageRes;

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder normalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder imagePadding(Rect imagePadding) {
            this.imagePadding = imagePadding;
            return this;
        }

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public OnBMClickListener getListener() {
            return listener;
        }

        public TextInsideCircleButton build(Context context) {
            return new TextInsideCircleButton(context, this);
        }
    }
}
