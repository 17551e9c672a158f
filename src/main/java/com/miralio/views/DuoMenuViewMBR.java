/*
 * Subclasses the library's DuoMenuView with its layout-inflation constructor, so layouts can name
 * it.
 */
package com.miralio.views;

import android.content.Context;
import android.util.AttributeSet;

import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

/**
 * The app's drawer menu view.
 */
public class DuoMenuViewMBR extends DuoMenuView {

    public DuoMenuViewMBR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
