package com.nightonke.boommenu;

/**
 * Stand-in for the boom menu library: the kind of round buttons a BoomMenuButton shows.
 */
public enum ButtonEnum {
    TextInsideCircle
}
