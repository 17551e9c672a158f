/*
 * Base of the screen fragments. Each reads its ScreenModel from the "screenModel" argument and, on
 * start, reports itself to an activity that implements BackHandlerInterface. createListView casts
 * the activity to AveMenuActivity and uses its layout helper, which exists only once that
 * activity's content view is set.
 */
package com.miralio.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.miralio.activities.base.AveMenuActivity;
import com.miralio.models.ScreenModel;
import com.miralio.models.events.OpenMenuModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import safranboluguide.com.R;

/**
 * A screen's fragment; it tells its activity when it is the one shown.
 */
public abstract class BackHandledFragment extends Fragment {

    public interface BackHandlerInterface {
        void setSelectedFragment(BackHandledFragment selectedFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, so the activity hears of the fragment each time it becomes visible
        // again, not only when it is created.
        if (getActivity() instanceof BackHandlerInterface)
            ((BackHandlerInterface) getActivity()).setSelectedFragment(this);
    }

    protected ScreenModel getScreenModel() {
        // requireArguments throws when the fragment has no arguments at all; a missing key gives
        // null.
        return (ScreenModel) requireArguments().getSerializable("screenModel");
    }

    /**
     * The screen as a list of rows under a button that opens the drawer, on the screen's
     * background image.
     */
    protected View createListView(LayoutInflater inflater, ViewGroup container, List<String> rows,
                                  AdapterView.OnItemClickListener listener) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.screen_list, container, false);
        ListView list = view.findViewById(R.id.list);
        // Rows use the platform's one-line item layout; with a null listener, taps do nothing.
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(listener);
        view.findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever subscribes to this event opens the drawer; the fragment never touches
                // the menu itself.
                EventBus.getDefault().post(new OpenMenuModel());
            }
        });
        ((AveMenuActivity) requireActivity()).getLayoutHelper().setBackgroundImage(view, getScreenModel().getBackgroundImage());
        return view;
    }
}
