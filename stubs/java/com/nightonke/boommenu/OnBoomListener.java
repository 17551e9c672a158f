package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

/**
 * Stand-in for the boom menu library: told when the round buttons are tapped, shown and hidden.
 */
public interface OnBoomListener {
    void onClicked(int index, BoomButton boomButton);

    void onBackgroundClick();

    void onBoomWillShow();

    void onBoomDidShow();

    void onBoomWillHide();

    void onBoomDidHide();
}
