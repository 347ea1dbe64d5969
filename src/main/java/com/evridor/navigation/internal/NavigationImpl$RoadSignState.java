package com.evridor.navigation.internal;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;

/**
 * Tells the road-sign listener what to do with an update. SAME calls nothing.
 */
enum NavigationImpl$RoadSignState {
    SAME,
    DISABLE,
    NOTIFY;

    public static NavigationImpl$RoadSignState fromString(String str) {
        // Throws IllegalArgumentException for an unknown name and NullPointerException for null.
        return (NavigationImpl$RoadSignState) Enum.valueOf(NavigationImpl$RoadSignState.class, str);
    }

    void notifyListener(RoadSignInformation roadSignInformation, RoadSignListener roadSignListener) {
        switch (this) {
            case DISABLE:
                roadSignListener.disableRoadSign();
                return;
            case NOTIFY:
                roadSignListener.roadSign(roadSignInformation);
                return;
            // SAME ends up here, so the listener is only called on a change.
            default:
                return;
        }
    }

    public static NavigationImpl$RoadSignState[] copyValues() {
        NavigationImpl$RoadSignState[] values = values();
        int length = values.length;
        NavigationImpl$RoadSignState[] navigationImpl$RoadSignStateArr = new NavigationImpl$RoadSignState[length];
        System.arraycopy(values, 0, navigationImpl$RoadSignStateArr, 0, length);
        return navigationImpl$RoadSignStateArr;
    }
}
