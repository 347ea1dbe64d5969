package com.evridor.navigation.widget;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.internal.NKUIControllerImpl;

/**
 * The fragment that holds the navigation screen. The application places it over its map and
 * asks it for a controller for each trip; the controller puts its widgets into the fragment's
 * view.
 */
public class NavigationFragment extends Fragment {

    private FrameLayout container;
    private NKUIControllerImpl controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (container == null) {
            container = new FrameLayout(getActivity());
        } else if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        return container;
    }

    /** Back in the front: the trip's screen is seen again. */
    @Override
    public void onStart() {
        super.onStart();
        if (controller != null) {
            controller.setNavInBackground(false);
        }
    }

    /** Gone to the background during a trip: the controller's background handling takes over. */
    @Override
    public void onStop() {
        super.onStop();
        if (controller != null) {
            controller.setNavInBackground(true);
        }
    }

    /**
     * Makes the controller of a new trip, shown in this fragment's view and drawing on the given
     * map. It is not started: the caller adds its listeners and calls start.
     */
    public NavigationController getController(LTKContext ltkContext, LocationProvider locationProvider,
            Place origin, Place destination, RouteOptions routeOptions, Preferences preferences,
            NavigationMap map, NavigationConfiguration configuration) {
        if (container == null) {
            container = new FrameLayout(getActivity());
        }
        controller = new NKUIControllerImpl(ltkContext, getActivity(), locationProvider, origin,
                destination, routeOptions, preferences, container, map, configuration);
        return controller;
    }
}
