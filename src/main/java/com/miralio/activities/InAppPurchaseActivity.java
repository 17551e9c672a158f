/*
 * Sells one screen. The buy button passes the screenId extra to the billing client. A paid result
 * stores the purchase in the preferences, announces it on the EventBus and closes the offer. Any
 * other result shows a toast and leaves the offer open for another try.
 */
package com.miralio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.MiraLioApplication;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.events.InAppPurchaseSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import billing.BillingClient;
import safranboluguide.com.R;

/**
 * Offers the screen in the extras (screenId, screenType) for sale. When billing reports it
 * bought, the purchase is recorded, InAppPurchaseSuccessEvent is posted and the offer closes.
 */
public class InAppPurchaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_screen);
        // Read once in onCreate. Without the extra it is null, and that null is what billing, the
        // preferences and the event all receive.
        final String screenId = getIntent().getStringExtra("screenId");
        ((TextView) findViewById(R.id.message)).setText(R.string.purchase_offer);
        Button buy = findViewById(R.id.action_button);
        buy.setText(R.string.buy);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BillingClient.purchase(InAppPurchaseActivity.this, screenId)) {
                    // Recorded before the event goes out, so a subscriber that rereads the
                    // purchase state does so after the write.
                    new SharedPrefHelper((MiraLioApplication) getApplication()).setScreenPurchased(screenId);
                    EventBus.getDefault().post(new InAppPurchaseSuccessEvent(screenId));
                    finish();
                } else {
                    Toast.makeText(InAppPurchaseActivity.this, R.string.purchase_not_paid, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
