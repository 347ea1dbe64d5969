package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

/**
 * Tells the special-region listener what to do with an update. SAME calls nothing.
 */
enum NavigationImpl$SpecialRegionInformationState {
    SAME_SPECIAL_INFORMATION,
    DISABLE_SPECIAL_INFORMATION,
    NOTIFY_SPECIAL_INFORMATION;

    public static NavigationImpl$SpecialRegionInformationState[] copyValues() {
        NavigationImpl$SpecialRegionInformationState[] values = values();
        int length = values.length;
        NavigationImpl$SpecialRegionInformationState[] navigationImpl$SpecialRegionInformationStateArr = new NavigationImpl$SpecialRegionInformationState[length];
        System.arraycopy(values, 0, navigationImpl$SpecialRegionInformationStateArr, 0, length);
        return navigationImpl$SpecialRegionInformationStateArr;
    }

    public static NavigationImpl$SpecialRegionInformationState fromString(String str) {
        // Throws IllegalArgumentException for an unknown name and NullPointerException for null.
        return (NavigationImpl$SpecialRegionInformationState) Enum.valueOf(NavigationImpl$SpecialRegionInformationState.class, str);
    }

    void notifyListener(SpecialRegionInformationImpl specialRegionInformationImpl, SpecialRegionListener specialRegionListener) {
        switch (this) {
            // Unlike the other state enums, disabling still passes the region data, so the
            // listener can tell which region ended.
            case DISABLE_SPECIAL_INFORMATION:
                specialRegionListener.disableSpecialRegion(specialRegionInformationImpl);
                return;
            case NOTIFY_SPECIAL_INFORMATION:
                specialRegionListener.specialRegion(specialRegionInformationImpl);
                return;
            // SAME_SPECIAL_INFORMATION ends up here and calls nothing.
            default:
                return;
        }
    }
}
