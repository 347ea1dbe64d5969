package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

/**
 * Tells the lane listener what to do with an update. NOTIFY passes the lanes on, DISABLE turns the
 * display off, and SAME calls nothing.
 */
enum NavigationImpl$LaneInformationState {
    SAME_LANE_INFORMATION,
    DISABLE_LANE_INFORMATION,
    NOTIFY_LANE_INFORMATION;

    public static NavigationImpl$LaneInformationState fromString(String str) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return (NavigationImpl$LaneInformationState) Enum.valueOf(NavigationImpl$LaneInformationState.class, str);
    }

    void notifyListener(LaneInformationImpl laneInformationImpl, LaneGuidanceListener laneGuidanceListener) {
        switch (this) {
            case DISABLE_LANE_INFORMATION:
                laneGuidanceListener.disableLaneInformation();
                return;
            case NOTIFY_LANE_INFORMATION:
                laneGuidanceListener.laneInformation(laneInformationImpl);
                return;
            // SAME_LANE_INFORMATION ends up here, so an unchanged state costs no callback.
            default:
                return;
        }
    }

    /**
     * Each call returns a new array, so a caller can change it without affecting any other caller.
     */
    public static NavigationImpl$LaneInformationState[] copyValues() {
        NavigationImpl$LaneInformationState[] values = values();
        int length = values.length;
        NavigationImpl$LaneInformationState[] navigationImpl$LaneInformationStateArr = new NavigationImpl$LaneInformationState[length];
        System.arraycopy(values, 0, navigationImpl$LaneInformationStateArr, 0, length);
        return navigationImpl$LaneInformationStateArr;
    }
}
