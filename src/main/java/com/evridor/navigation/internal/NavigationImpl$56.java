/*
 * Forwards the event type captured at construction to the engine's handleEvent together with the
 * active route, and skips the call entirely when either the engine or the active route is null.
 */
package com.evridor.navigation.internal;

class NavigationImpl$56
  implements Runnable
{
  final NavigationImpl navigation;
  final int eventType;

  NavigationImpl$56(NavigationImpl navigationImpl, int eventType)
  {
    this.navigation = navigationImpl;
    this.eventType = eventType;
  }

  @Override
  public void run()
  {
    if ((this.navigation.engine != null) && (this.navigation.activeRoute != null))
    {
      this.navigation.engine.handleEvent(this.eventType, this.navigation.activeRoute);
    }
  }
}
