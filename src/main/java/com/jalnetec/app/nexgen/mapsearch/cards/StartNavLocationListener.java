/*
 * Waits for a location fix before starting a trip. On an update, the fix's latitude and longitude
 * are written into the given card's location. Navigation then starts with the held destination,
 * that card, the options and the hov flag.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.billing.util.Nimlog;
import com.evridor.common.data.Location;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.model.Card;

class StartNavLocationListener
  implements LocationListener
{
  final SearchControllerImpl controller;
  final Card card;
  final Card destination;
  final RouteOptions routeOptions;
  final Boolean hov;
  
  StartNavLocationListener(SearchControllerImpl controller, Card card, Card destination, RouteOptions routeOptions, Boolean hov)
  {
    this.controller = controller;
    this.card = card;
    this.destination = destination;
    this.routeOptions = routeOptions;
    this.hov = hov;
  }
  
  public void onLocationError(int errorCode)
  {
    // Only logged: no trip starts and nothing else is told.
    Nimlog.i(SearchControllerImpl.LOG_TAG, "[SearchControllerImpl][startNav]errorCode:" + errorCode);
  }
  
  public void onLocationUpdated(Location location)
  {
    card.getLocation().setLatitude(location.getLatitude());
    card.getLocation().setLongitude(location.getLongitude());
    // Note the order: destination first, then the card that now holds the fix; hov is passed on as
    // the boxed Boolean it was given.
    controller.startNav(destination, card, routeOptions, hov);
  }
}
