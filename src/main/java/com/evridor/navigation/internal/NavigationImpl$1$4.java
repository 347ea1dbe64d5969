package com.evridor.navigation.internal;

/**
 * Clears the stored alert; clearTrafficAlert posts it after the per-listener notices.
 */
class NavigationImpl$1$4
  implements Runnable
{
  final NavigationImpl$1 callback;

  NavigationImpl$1$4(NavigationImpl$1 callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    if (this.callback.navigation.trafficEvent != null) {
      this.callback.navigation.trafficEvent = null;
    }
  }
}
