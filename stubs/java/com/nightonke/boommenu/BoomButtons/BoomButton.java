package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.R;

/**
 * Stand-in for the boom menu library: a round button with an image over its text.
 */
public class BoomButton extends LinearLayout {

    BoomButton(Context context, int color, String text, int imageRes, Rect imagePadding) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackground(BoomMenuButton.circle(color));
        int width = getResources().getDimensionPixelSize(R.dimen.default_bmb_text_inside_circle_width);
        int height = getResources().getDimensionPixelSize(R.dimen.default_bmb_text_inside_circle_height);
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(width / 8, 0, width / 8, 0);
        setLayoutParams(params);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        if (imagePadding != null)
            image.setPadding(imagePadding.left, imagePadding.top, imagePadding.right, imagePadding.bottom);
        addView(image, new LayoutParams(width / 2, height / 2));
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        addView(label);
    }
}
