/*
 * Registers a TrafficListener when run. A contains check guards against adding the same listener
 * twice, and a newly added listener has notifyTrafficListener called for it at once; a repeat
 * registration only writes a log line.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.TrafficListener;

import ltk.sdk.Logger;

class NavigationImpl$38
  implements Runnable
{
  final NavigationImpl navigation;
  final TrafficListener listener;

  NavigationImpl$38(NavigationImpl navigationImpl, TrafficListener listener)
  {
    this.navigation = navigationImpl;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (!this.navigation.trafficListeners.contains(this.listener))
    {
      this.navigation.trafficListeners.add(this.listener);
      // Called after the add and only on first registration, so a duplicate add never triggers a
      // second notification.
      this.navigation.notifyTrafficListener(this.listener);
    }
    else
    {
      Logger.log("This TrafficListener instance is already registed!");
    }
  }
}
