package com.evridor.navigation.internal;

import com.jalnetec.xml.XmlNode;

import ltk.sdk.NavSettings;

/**
 * Gives navigation settings the bundled navigation configuration (admin.tps nav-config or
 * ped-nav-config) and the instruction distance configuration (distance.tps), before the
 * preferences are applied over them.
 */
final class NavSettingsConfigurator {

    private NavSettingsConfigurator() {
    }

    static void configure(NavSettings settings, XmlNode navConfig, XmlNode distanceConfig) {
        settings.setNavConfig(navConfig);
        settings.setDistanceConfig(distanceConfig);
    }
}
