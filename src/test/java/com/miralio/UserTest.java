/*
 * Covers the user side of the menu: the drawer header opening login for a guest and the user rows
 * once logged in, login's checks, a profile save renaming the header, logout returning to the
 * guest, and which user rows exist with and without e-commerce. Login goes through the real
 * UserLoginActivity against the harness server, and the open menu updates itself afterwards.
 */
package com.miralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.user.UserAddressActivity;
import com.miralio.activities.user.UserChangePasswordActivity;
import com.miralio.activities.user.UserLoginActivity;
import com.miralio.activities.user.UserOrderActivity;
import com.miralio.activities.user.UserUpdateActivity;
import com.miralio.helpers.SharedPrefHelper;

import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import safranboluguide.com.R;

public class UserTest extends AppHarness {

    private static String text(DuoSlidingMenu menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * A tap on the drawer header: for a guest it starts the login screen, for a logged-in user it
     * swaps the drawer rows for the user rows.
     */
    private static void header(DuoSlidingMenu menu) {
        ((DuoMenuView) menu.findViewById(R.id.duo_menu)).getHeaderView().performClick();
    }

    private static void fill(UserLoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.first_field)).setText(email);
        ((EditText) login.findViewById(R.id.second_field)).setText(password);
        login.findViewById(R.id.action_button).performClick();
    }

    /**
     * Logs in through the guest header and the login screen.
     */
    private DuoSlidingMenu loggedInMenu() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        header(menu);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, nextStarted()).setup().get();
        fill(login, "demo@example.com", "demo123");
        // Login answers later, so the helper waits until the open menu's header shows the
        // account's name.
        waitFor(() -> text(menu, R.id.header_user_name).equals("Demo User"));
        return menu;
    }

    @Test
    public void guestHeaderOpensLoginWhichRefusesBadInputAndRebuildsTheMenu() throws Exception {
        DuoSlidingMenu menu = startApp("demo");
        assertEquals(app.getString(R.string.guest), text(menu, R.id.header_user_name));
        header(menu);
        Intent intent = nextStarted();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        // An empty password is refused at once with a toast; a wrong one gets its toast only after
        // the server answers, so that one is waited for.
        fill(login, "demo@example.com", "");
        assertEquals(app.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        fill(login, "demo@example.com", "wrong");
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.wrong_login)));
        assertEquals(app.getString(R.string.wrong_login), ShadowToast.getTextOfLatestToast());
        // A failed login leaves the login screen open and the guest's four drawer rows unchanged.
        assertFalse(login.isFinishing());
        assertEquals(4, drawerRows(menu).getChildCount());

        fill(login, "demo@example.com", "demo123");
        // A good login adds a fifth row, the login-only item, and puts the user's name and email
        // in the header of the same menu.
        waitFor(() -> drawerRows(menu).getChildCount() == 5);
        assertEquals(5, drawerRows(menu).getChildCount());
        assertEquals("Demo User", text(menu, R.id.header_user_name));
        assertEquals("demo@example.com", text(menu, R.id.header_user_email));
    }

    @Test
    public void profileUpdateRenamesTheHeaderAndLogoutShowsTheGuest() throws Exception {
        DuoSlidingMenu menu = loggedInMenu();
        header(menu);
        // Row 0 of the user rows opens the profile update screen, whose first field is the name.
        drawerRow(menu, 0).performClick();
        UserUpdateActivity update = Robolectric.buildActivity(UserUpdateActivity.class, nextStarted()).setup().get();
        ((EditText) update.findViewById(R.id.first_field)).setText("New Name");
        update.findViewById(R.id.action_button).performClick();
        waitFor(() -> text(menu, R.id.header_user_name).equals("New Name"));
        assertEquals("New Name", text(menu, R.id.header_user_name));

        header(menu);
        // Row 4, the last user row, asks for logout; confirming destroys the menu, and a menu
        // built from the same intent shows the guest.
        drawerRow(menu, 4).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.logout_dialog), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(menu::isDestroyed);
        DuoSlidingMenu recreated = showMenu(menu.getIntent());
        assertEquals(app.getString(R.string.guest), text(recreated, R.id.header_user_name));
    }

    @Test
    public void userMenuRowsOpenTheirScreensWithAndWithoutECommerce() throws Exception {
        DuoSlidingMenu menu = loggedInMenu();
        String[] withShop = {UserOrderActivity.class.getName(), UserAddressActivity.class.getName(),
                UserChangePasswordActivity.class.getName()};
        // With e-commerce on, rows 1 to 3 open orders, address and password change, in that order.
        for (int row = 1; row <= 3; row++) {
            header(menu);
            drawerRow(menu, row).performClick();
            assertEquals(withShop[row - 1], nextStarted().getComponent().getClassName());
        }
        // With e-commerce off, a menu rebuilt from the same intent lists four user rows, and
        // password change moves up to row 1.
        new SharedPrefHelper((MiraLioApplication) app).setIsECommerceActive(false);
        DuoSlidingMenu plain = showMenu(menu.getIntent());
        // The rebuilt menu shows the user only after a wait, which must pass before the header tap
        // opens user rows.
        waitFor(() -> text(plain, R.id.header_user_name).equals("Demo User"));
        header(plain);
        assertEquals(4, drawerRows(plain).getChildCount());
        drawerRow(plain, 1).performClick();
        assertEquals(UserChangePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
