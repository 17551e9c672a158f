package com.nightonke.boommenu.BoomButtons;

/**
 * Stand-in for the boom menu library: where the round buttons are placed; SC_2_1 puts two of them
 * side by side.
 */
public enum ButtonPlaceEnum {
    SC_2_1
}
