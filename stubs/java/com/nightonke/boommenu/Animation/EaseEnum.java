package com.nightonke.boommenu.Animation;

/**
 * Stand-in for the boom menu library: the easing curves.
 */
public enum EaseEnum {
    EaseOutBack
}
