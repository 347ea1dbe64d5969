/*
 * Makes the same guarded call as NavigationImpl$56 but with a fixed event type of -1, sent only
 * when both an engine and an active route exist.
 */
package com.evridor.navigation.internal;

class NavigationImpl$57
  implements Runnable
{
  final NavigationImpl navigation;

  NavigationImpl$57(NavigationImpl navigationImpl)
  {
    this.navigation = navigationImpl;
  }

  @Override
  public void run()
  {
    if ((this.navigation.engine != null) && (this.navigation.activeRoute != null))
    {
      this.navigation.engine.handleEvent(-1, this.navigation.activeRoute);
    }
  }
}
