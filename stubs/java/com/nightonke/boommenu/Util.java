package com.nightonke.boommenu;

import android.content.res.TypedArray;

/**
 * Stand-in for the boom menu library's helpers.
 */
public class Util {

    /**
     * The typed array's offset at index when it holds one there, else the dimension dimenRes.
     */
    public static int getDimenOffset(TypedArray typedArray, int index, int dimenRes) {
        int dimension = typedArray.getResources().getDimensionPixelOffset(dimenRes);
        if (index >= typedArray.length())
            return dimension;
        return typedArray.getDimensionPixelOffset(index, dimension);
    }
}
