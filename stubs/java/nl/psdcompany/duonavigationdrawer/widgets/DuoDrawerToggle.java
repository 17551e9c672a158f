/*
 * Puts an arrow icon on the toolbar once syncState runs, shows it fully turned while the drawer is
 * open, and opens or closes the drawer on a tap.
 */
package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

/**
 * Stand-in for the duo navigation drawer library's toggle, which is not served: syncState puts
 * the drawer icon on the toolbar, and a tap on it opens or closes the drawer.
 */
public class DuoDrawerToggle implements DuoDrawerLayout.DrawerListener {

    private final DuoDrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final DrawerArrowDrawable icon;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar,
                           int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.icon = new DrawerArrowDrawable(toolbar.getContext());
    }

    public void onDrawerOpened(View drawerView) {
        icon.setProgress(1);
    }

    public void onDrawerClosed(View drawerView) {
        icon.setProgress(0);
    }

    public void syncState() {
        icon.setProgress(drawerLayout.isDrawerOpen() ? 1 : 0);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(openDrawerContentDescRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen())
                    drawerLayout.closeDrawer();
                else
                    drawerLayout.openDrawer();
            }
        });
    }
}
