/*
 * Upsell completion callback for a traffic route request. It keeps the route's origin,
 * destination, options, toll choice and two flags, and requests the route only if the navigation
 * traffic feature is enabled afterwards.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.upsell.OnUpsellCompleteListener;
import com.jalnetec.app.nexgen.upsell.UpsellManager;

class TrafficRouteCallback implements OnUpsellCompleteListener {
    final AppNavigator owner;
    final Card origin;
    final Card destination;
    final RouteOptions options;
    final Boolean avoidTolls;
    final boolean flag1;
    final boolean flag2;

    TrafficRouteCallback(AppNavigator appNavigator, Card card, Card card2, RouteOptions routeOptions, Boolean bool, boolean flag, boolean flag2) {
        this.owner = appNavigator;
        this.origin = card;
        this.destination = card2;
        this.options = routeOptions;
        this.avoidTolls = bool;
        this.flag1 = flag;
        this.flag2 = flag2;
    }

    @Override
    public void onUpsellComplete() {
        // If the feature is still off, completing the upsell requests no route. Unlike
        // RouteCallback, every argument here comes from the caller.
        if (UpsellManager.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC)) {
            this.owner.getNavigationController().requestRoute(this.origin, this.destination, this.options, this.avoidTolls, this.flag1, this.flag2);
        }
    }
}
