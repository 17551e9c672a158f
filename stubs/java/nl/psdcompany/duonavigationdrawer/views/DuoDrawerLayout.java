package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the duo navigation drawer library's layout, which is not served: it holds the
 * content and a DuoMenuView, and shows the menu over the content while the drawer is open.
 */
public class DuoDrawerLayout extends FrameLayout {

    /**
     * Told when the drawer opens and closes.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private View menuView;
    private DrawerListener drawerListener;

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DuoMenuView)
                menuView = getChildAt(i);
        }
        menuView.setVisibility(GONE);
    }

    public void setDrawerListener(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public boolean isDrawerOpen() {
        return menuView.getVisibility() == VISIBLE;
    }

    public void openDrawer() {
        // Shows the menu over the content at once. The library slides the content aside to reveal
        // the menu.
        menuView.setVisibility(VISIBLE);
        menuView.bringToFront();
        if (drawerListener != null)
            drawerListener.onDrawerOpened(menuView);
    }

    public void closeDrawer() {
        menuView.setVisibility(GONE);
        if (drawerListener != null)
            drawerListener.onDrawerClosed(menuView);
    }
}
