/*
 * Drops the cached trafficInformation when run; the field ends up null whether or not it held a
 * value before.
 */
package com.evridor.navigation.internal;

class NavigationImpl$53
  implements Runnable
{
  final NavigationImpl navigation;

  NavigationImpl$53(NavigationImpl navigationImpl)
  {
    this.navigation = navigationImpl;
  }

  @Override
  public void run()
  {
    if (this.navigation.trafficInformation != null)
      this.navigation.trafficInformation = null;
  }
}
