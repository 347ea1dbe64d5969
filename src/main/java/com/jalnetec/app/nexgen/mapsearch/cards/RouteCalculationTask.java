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
     * For i, j and k, -1 means leave that route option as it is.
     */
    RouteCalculationTask(SearchControllerImpl searchcontrollerimpl, Place place1, Place place2, int i, int j, int k, boolean flag, int l)
    {
        controller = searchcontrollerimpl;
        place = place1;
        destPlace = place2;
        routeType = i;
        transportMode = j;
        avoidFeatures = k;
        useCached = flag;
        flags = l;
    }

    @Override
    public void perform()
    {
        Boolean flag = null;
        Card card = controller.createCard(place, null);
        // card1 is the destination and is passed first.
        Card card1 = controller.createCard(destPlace, null);
        RouteOptions routeoptions = controller.getRouteOptions();
        if(routeType != -1)
            routeoptions.setRouteType(routeType);
        if(transportMode != -1)
            routeoptions.setTransportationMode(transportMode);
        if(avoidFeatures != -1)
            routeoptions.setAvoidFeatures(avoidFeatures);
        if(useCached)
        {
            // left null unless the flag bit is set
            if(flags != -1 && (flags & controller.tabIndex) != 0)
                flag = Boolean.valueOf(true);
            controller.calculateRouteWithFlags(card1, card, routeoptions, flag);
        } else
        {
            controller.calculateRoute(card1, card, routeoptions);
            // Set only after calculating a route without cached flags.
            controller.useDefaultRouteOptions = true;
        }
    }
}
