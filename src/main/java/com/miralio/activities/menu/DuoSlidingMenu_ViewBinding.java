/*
 * Looks up the toolbar, the drawer layout and the menu view of a DuoSlidingMenu by resource id,
 * stores them in its fields, and clears them again on unbind. The single-argument constructor
 * searches the activity window's decor view, so the activity's content must already be in place
 * before it runs.
 */
package com.miralio.activities.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applyze.R;
import com.miralio.views.DuoMenuViewMBR;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoSlidingMenu_ViewBinding implements Unbinder {
  private DuoSlidingMenu target;

  @UiThread
  public DuoSlidingMenu_ViewBinding(DuoSlidingMenu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuoSlidingMenu_ViewBinding(DuoSlidingMenu target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing from the view tree or
    // the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, safranboluguide.com.R.id.drawer_layout, "field 'mDrawerLayout'", DuoDrawerLayout.class);
    target.duoMenuView = Utils.findRequiredViewAsType(source, safranboluguide.com.R.id.duo_menu, "field 'duoMenuView'", DuoMenuViewMBR.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuoSlidingMenu target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mDrawerLayout = null;
    target.duoMenuView = null;
  }
}
