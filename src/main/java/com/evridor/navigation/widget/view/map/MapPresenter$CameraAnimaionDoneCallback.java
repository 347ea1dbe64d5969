package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap$NavAnimationStatus;

/**
 * The map listener removes a callback before calling it, so each registration fires at most once.
 */
public interface MapPresenter$CameraAnimaionDoneCallback {

    public abstract void onCameraAnimationDoneCallback(int i, NavigationMap$NavAnimationStatus navanimationstatus);
}
