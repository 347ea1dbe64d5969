package com.evridor.navigation.internal;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.event.listeners.TrafficListener;

/**
 * Delivers the event captured when posted, so each listener gets the alert that triggered it even
 * if replaced.
 */
class NavigationImpl$1$3
  implements Runnable
{
  final NavigationImpl$1 callback;
  final TrafficListener listener;
  final TrafficEvent event;

  NavigationImpl$1$3(NavigationImpl$1 callback, TrafficListener listener, TrafficEvent event)
  {
    this.callback = callback;
    this.listener = listener;
    this.event = event;
  }
  
  @Override
  public void run()
  {
    this.listener.trafficAlerted(this.event);
  }
}
