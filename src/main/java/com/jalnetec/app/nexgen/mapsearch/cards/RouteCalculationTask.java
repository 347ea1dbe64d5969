/*
 * Dialog action that calculates a route between two places. It wraps the start place and the
 * destination in cards with no category and applies any route type, transport mode or
 * avoid-features value that is not -1 to the controller's route options. It then calls
 * calculateRouteWithFlags with an optional HOV value when useCached is set, or otherwise
 * calculateRoute, after which it sets useDefaultRouteOptions.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class RouteCalculationTask
    implements DialogAction
{
    final SearchControllerImpl controller;
    final Place place;
    final Place destPlace;
    final int routeType;
    final int transportMode;
    final int avoidFeatures;
    final boolean useCached;
    final int flags;

    /**
     * For routeType, transportMode and avoidFeatures, -1 means leave that route option as it is.
     */
    RouteCalculationTask(SearchControllerImpl controller, Place place, Place destPlace, int routeType, int transportMode, int avoidFeatures, boolean useCached, int flags)
    {
        this.controller = controller;
        this.place = place;
        this.destPlace = destPlace;
        this.routeType = routeType;
        this.transportMode = transportMode;
        this.avoidFeatures = avoidFeatures;
        this.useCached = useCached;
        this.flags = flags;
    }

    @Override
    public void perform()
    {
        Boolean hov = null;
        Card card = controller.createCard(place, null);
        // The destination is passed first.
        Card destination = controller.createCard(destPlace, null);
        // The setters below change whatever object getRouteOptions returns; that object is then
        // passed to the route call.
        RouteOptions routeOptions = controller.getRouteOptions();
        if(routeType != -1)
            routeOptions.setRouteType(routeType);
        if(transportMode != -1)
            routeOptions.setTransportationMode(transportMode);
        if(avoidFeatures != -1)
            routeOptions.setAvoidFeatures(avoidFeatures);
        if(useCached)
        {
            // left null unless the flag bit is set
            if(flags != -1 && (flags & controller.tabIndex) != 0)
                hov = Boolean.valueOf(true);
            controller.calculateRouteWithFlags(destination, card, routeOptions, hov);
        } else
        {
            controller.calculateRoute(destination, card, routeOptions);
            // Set only on this path; the cached path leaves useDefaultRouteOptions unchanged.
            controller.useDefaultRouteOptions = true;
        }
    }
}
