/*
 * Lists the user's orders in a plain ListView made in code. To get the user, it logs in again with
 * the stored email and password, then shows the orders from that answer.
 */
package com.miralio.activities.user;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.miralio.models.UserModel;

import java.util.ArrayList;

import safranboluguide.com.R;

/**
 * Lists the user's orders as the content server gives them.
 */
public class UserOrderActivity extends UserActivity {

    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        send(apiRequestManager.login(sharedPrefHelper.getUserEmail(), sharedPrefHelper.getUserPassword()), R.string.common_error);
    }

    @Override
    protected void onUserResponse(UserModel user) {
        // A user with no orders list gets an empty one, so the adapter always gets a list and
        // shows nothing in that case.
        ArrayList<String> orders = user.orders != null ? user.orders : new ArrayList<String>();
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, orders));
    }
}
