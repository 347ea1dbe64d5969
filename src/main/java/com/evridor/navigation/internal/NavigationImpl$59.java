/*
 * Pushes one route to the engine at a given index, looking the engine route up in
 * routeInformationMap by its RouteInformation key; nothing is sent when the engine is absent or
 * the map is empty.
 */
package com.evridor.navigation.internal;

import com.evridor.common.route.RouteInformation;

import ltk.sdk.NavRoute;

class NavigationImpl$59 implements Runnable {
    final NavigationImpl navigationImpl;
    final int index;
    final RouteInformation route;

    NavigationImpl$59(NavigationImpl navigationImpl, RouteInformation routeInformation, int index) {
        this.navigationImpl = navigationImpl;
        this.route = routeInformation;
        this.index = index;
    }

    @Override
    public void run() {
        if (this.navigationImpl.engine != null && !this.navigationImpl.routeInformationMap.isEmpty()) {
            this.navigationImpl.engine.updateRoute(this.index, (NavRoute) this.navigationImpl.routeInformationMap.get(this.route));
        }
    }
}
