package com.nightonke.boommenu.BoomButtons;

/**
 * Stand-in for the boom menu library: told the index of the round button that was tapped.
 */
public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
