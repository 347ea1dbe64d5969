package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

/**
 * Only NOTIFY sends the maneuver image to the listener.
 */
enum NavigationImpl$TurnImageState {
    SAME,
    NOTIFY;
    
    /**
     * An enum constant is one shared instance, so this value is shared by every user and stays
     * until it is overwritten. Set it before calling notifyListener.
     */
    String imageTTF;

    void notifyListener(NavigationUpdateListener navigationUpdateListener) {
        if (equals(NOTIFY)) {
            navigationUpdateListener.maneuverImageId(this.imageTTF);
        }
    }

    public static NavigationImpl$TurnImageState fromString(String str) {
        return (NavigationImpl$TurnImageState) Enum.valueOf(NavigationImpl$TurnImageState.class, str);
    }

    public static NavigationImpl$TurnImageState[] copyValues() {
        NavigationImpl$TurnImageState[] values = values();
        int length = values.length;
        NavigationImpl$TurnImageState[] navigationImpl$TurnImageStateArr = new NavigationImpl$TurnImageState[length];
        System.arraycopy(values, 0, navigationImpl$TurnImageStateArr, 0, length);
        return navigationImpl$TurnImageStateArr;
    }
}
