package com.nightonke.boommenu.Piece;

/**
 * Stand-in for the boom menu library: how the pieces on the button are placed; DOT_2_1 is two
 * dots.
 */
public enum PiecePlaceEnum {
    DOT_2_1
}
