package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

/**
 * Only NOTIFY sends the stacked turn image to the listener.
 */
enum NavigationImpl$StackTurnImageState {
    SAME,
    NOTIFY;
    
    /**
     * An enum constant is one shared instance, so this value is shared by every user and stays
     * until it is overwritten. Set it before calling notifyListener.
     */
    String stackImageTTF;

    public static NavigationImpl$StackTurnImageState[] copyValues() {
        NavigationImpl$StackTurnImageState[] values = values();
        int length = values.length;
        NavigationImpl$StackTurnImageState[] navigationImpl$StackTurnImageStateArr = new NavigationImpl$StackTurnImageState[length];
        System.arraycopy(values, 0, navigationImpl$StackTurnImageStateArr, 0, length);
        return navigationImpl$StackTurnImageStateArr;
    }

    public static NavigationImpl$StackTurnImageState fromString(String str) {
        return (NavigationImpl$StackTurnImageState) Enum.valueOf(NavigationImpl$StackTurnImageState.class, str);
    }

    void notifyListener(NavigationUpdateListener navigationUpdateListener) {
        if (equals(NOTIFY)) {
            navigationUpdateListener.stackTurnImageTTF(this.stackImageTTF);
        }
    }
}
