/*
 * Tells one session listener whether the captured location is on or off the route.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SessionListener;

import ltk.sdk.RouteLocationInfo;
import ltk.sdk.Logger;

class NavigationImpl$31
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;
  final RouteLocationInfo locationInfo;

  NavigationImpl$31(NavigationImpl navigation, SessionListener listener, RouteLocationInfo locationInfo)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.locationInfo = locationInfo;
  }
  
  @Override
  public void run()
  {
    Logger.debug("NavigationImpl: notifySessionListener: " + this.listener);
    // Being on the route takes priority. offroute is sent only when the location is off the route
    // and not on it. With both flags set, onroute is sent. With neither flag set, the listener
    // gets no call at all.
    if (!this.locationInfo.isOnRoute() && this.locationInfo.isOffRoute()) {
      this.listener.offroute();
    } else if (this.locationInfo.isOnRoute()) {
      this.listener.onroute();
    }
  }
}
