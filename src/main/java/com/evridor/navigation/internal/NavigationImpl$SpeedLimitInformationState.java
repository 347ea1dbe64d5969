package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

/**
 * Tells the speed-limit listener what to do with an update. SAME_LIMIT_INFORMATION calls nothing.
 */
enum NavigationImpl$SpeedLimitInformationState {
    SAME_LIMIT_INFORMATION,
    DISABLE_LIMIT_INFORMATION,
    NOTIFY_LIMIT_INFORMATION;

    public static NavigationImpl$SpeedLimitInformationState[] copyValues() {
        NavigationImpl$SpeedLimitInformationState[] values = values();
        int length = values.length;
        NavigationImpl$SpeedLimitInformationState[] navigationImpl$SpeedLimitInformationStateArr = new NavigationImpl$SpeedLimitInformationState[length];
        System.arraycopy(values, 0, navigationImpl$SpeedLimitInformationStateArr, 0, length);
        return navigationImpl$SpeedLimitInformationStateArr;
    }

    public static NavigationImpl$SpeedLimitInformationState fromString(String str) {
        // Throws IllegalArgumentException for an unknown name and NullPointerException for null.
        return (NavigationImpl$SpeedLimitInformationState) Enum.valueOf(NavigationImpl$SpeedLimitInformationState.class, str);
    }

    void notifyListener(SpeedLimitInformationImpl speedLimitInformationImpl, SpeedLimitListener speedLimitListener) {
        switch (this) {
            case DISABLE_LIMIT_INFORMATION:
                // Disabling takes no data, so the information argument may be null in this case.
                speedLimitListener.disableSpeedLimit();
                return;
            case NOTIFY_LIMIT_INFORMATION:
                speedLimitListener.speedLimit(speedLimitInformationImpl);
                return;
            default:
                return;
        }
    }
}
