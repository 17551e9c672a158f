package com.miralio.activities.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.MiraLioApplication;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.interfaces.DaggerActivityComponent;

/**
 * Builds the activity's component and injects the activity before its own onCreate runs, so the
 * injected fields are set when super.onCreate returns.
 */
public abstract class AveActivity extends AppCompatActivity {

    protected ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityComponent = DaggerActivityComponent.factory().create((MiraLioApplication) getApplication(), this);
        // Injection runs before super.onCreate, so injected fields are ready for anything the
        // framework calls back during it.
        injectActivity(activityComponent);
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses pass themselves to their component's inject and return themselves.
     */
    public abstract AppCompatActivity injectActivity(ActivityComponent activityComponent);
}
