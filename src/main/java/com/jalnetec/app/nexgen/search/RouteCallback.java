/*
 * Upsell cancel callback that still requests the route. It keeps the route's origin, destination,
 * options, toll choice and last flag, and passes them to the navigation controller.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.upsell.OnUpsellCancelListener;

class RouteCallback implements OnUpsellCancelListener {
    final AppNavigator owner;
    final Card origin;
    final Card destination;
    final RouteOptions options;
    final Boolean avoidTolls;
    final boolean flag;

    RouteCallback(AppNavigator appNavigator, Card card, Card card2, RouteOptions routeOptions, Boolean bool, boolean z) {
        this.owner = appNavigator;
        this.origin = card;
        this.destination = card2;
        this.options = routeOptions;
        this.avoidTolls = bool;
        this.flag = z;
    }

    @Override
    public void onUpsellCancel() {
        // The fifth argument is always true here, whereas TrafficRouteCallback passes the caller's
        // value.
        this.owner.getNavigationController().requestRoute(this.origin, this.destination, this.options, this.avoidTolls, true, this.flag);
    }
}
