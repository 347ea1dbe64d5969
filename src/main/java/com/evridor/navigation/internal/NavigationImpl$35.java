package com.evridor.navigation.internal;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Task that delivers a route response to one session listener.
 */
class NavigationImpl$35
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;
  final int requestId;
  final RouteInformation[] routes;

  NavigationImpl$35(NavigationImpl paramNavigationImpl, SessionListener paramSessionListener, int paramInt, RouteInformation[] paramArrayOfRouteInformation)
  {
    this.navigation = paramNavigationImpl;
    this.listener = paramSessionListener;
    // The request id and the routes array are captured when the task is built. The listener
    // receives those exact references.
    this.requestId = paramInt;
    this.routes = paramArrayOfRouteInformation;
  }

  @Override
  public void run()
  {
    this.listener.routeReceived(this.requestId, this.routes);
  }
}
