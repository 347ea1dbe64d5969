/*
 * Carries one route result to one SessionListener. When run, the request id and route array
 * captured at construction are passed unchanged to routeReceived.
 */
package com.evridor.navigation.internal;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;

class NavigationImpl$35
  implements Runnable
{
  final NavigationImpl navigation;
  final SessionListener listener;
  /**
   * Passed through as given, with no check against any pending request.
   */
  final int requestId;
  final RouteInformation[] routes;

  NavigationImpl$35(NavigationImpl navigationImpl, SessionListener listener, int requestId, RouteInformation[] routes)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
    this.requestId = requestId;
    this.routes = routes;
  }

  @Override
  public void run()
  {
    this.listener.routeReceived(this.requestId, this.routes);
  }
}
