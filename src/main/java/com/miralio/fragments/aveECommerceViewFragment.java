package com.miralio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miralio.models.ScreenModel;
import com.miralio.models.events.DismissToolbarEvent;
import com.miralio.models.events.ShowToolbarEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the screen's products with their prices, without the toolbar while it is shown.
 */
public class aveECommerceViewFragment extends BackHandledFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> rows = new ArrayList<>();
        for (ScreenModel.Item product : getScreenModel().getProducts())
            rows.add(product.title + " - " + product.price);
        return createListView(inflater, container, rows, null);
    }

    /**
     * Posted after the activity has set up the toolbar for this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Deferred to the main thread's queue instead of being posted at once, so it comes after
        // the toolbar setup for this screen.
        requireView().post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DismissToolbarEvent());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the hide in onResume, so leaving this screen brings the toolbar back.
        EventBus.getDefault().post(new ShowToolbarEvent());
    }
}
