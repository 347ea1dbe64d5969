package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.SpecialRegionInformation;

/**
 * Receives special regions (school zones, restrictions) entered and left along the route.
 */
public interface SpecialRegionListener {

    void specialRegion(SpecialRegionInformation information);

    void disableSpecialRegion(SpecialRegionInformation information);
}
