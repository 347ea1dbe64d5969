/*
 * Lazily created singleton that launches the place selector screen and holds what the screen
 * needs: the callback, the hint, the title and the registered activity. startPlaceSelector stores
 * the hint and title and starts PlaceSelectorActivity from the main activity, but only when no
 * live selector is registered. The activity registers itself on startup and unregisters on
 * destroy, and unregistering also resets the hint and title.
 */
package com.jalnetec.app.nexgen.placeselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.resources.placeselector.PlaceSelectorCallback;
import com.jalnetec.app.nexgen.resources.placeselector.PlaceSelectorService;

public class PlaceSelectorController implements PlaceSelectorService {

    private PlaceSelectorCallback listener;
    private PlaceSelectorActivity activity;
    private String hint;
    private String title;

    private static PlaceSelectorController instance;

    public static synchronized PlaceSelectorController getInstance() {
        if (instance == null) {
            instance = new PlaceSelectorController();
        }
        return instance;
    }

    private PlaceSelectorController() {
    }

    synchronized void setActivity(PlaceSelectorActivity putActivity) {
        activity = putActivity;
    }

    /**
     * Compared by identity, so only the registered instance can clear itself; the hint and title
     * are reset with it, while the listener is kept.
     */
    synchronized void clearActivity(Context theActivity) {
        if (activity != null) {
            if (activity == theActivity) {
                activity = null;
                hint = null;
                title = null;
            }
        }
    }

    @Override
    public void setListener(PlaceSelectorCallback putListener) {
        listener = putListener;
    }

    PlaceSelectorCallback getListener() {
        return listener;
    }

    String getHint() {
        return hint;
    }

    String getTitle() {
        return title;
    }

    @Override
    public boolean startPlaceSelector(String inHint, String inTitle) {
        // A registered activity that is already finishing counts as absent, so a new selector can
        // be started during its teardown.
        if (activity == null || activity.isFinishing()) {
            Activity currentActivity = ActivityStack.getInstance().getMainActivity();
            if (currentActivity != null) {
                hint = inHint;
                title = inTitle;
                currentActivity.startActivity(new Intent(currentActivity, PlaceSelectorActivity.class));
                return true;
            }
        }
        // False when a live selector exists or no main activity is available; the hint and title
        // are then left unchanged.
        return false;
    }

    @Override
    public void finish() {
        if (activity != null) {
            // Does not call finish a second time on an activity that is already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
