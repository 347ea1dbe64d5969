package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;
import com.evridor.navigation.widget.NavigationMap;

/**
 * Relays the end of a camera animation to the widget's map listener, with the map's status turned
 * into the widget's status.
 */
class CameraAnimationListener implements MapController.OnCameraAnimaionDoneListener {
    final NavigationMapImpl navMap;

    CameraAnimationListener(NavigationMapImpl navMap) {
        this.navMap = navMap;
    }

    public void onCameraAnimationDone(int animationId, MapController.AnimationStatus status) {
        if (navMap.mapListener != null) {
            NavigationMap.NavAnimationStatus navStatus = status == MapController.AnimationStatus.ANIMATION_STATUS_INTERRUPTED
                    ? NavigationMap.NavAnimationStatus.ANIMATION_STATUS_INTERRUPTED
                    : NavigationMap.NavAnimationStatus.ANIMATION_STATUS_FINISHED;
            navMap.mapListener.onCameraAnimationDone(animationId, navStatus);
        }
    }
}
