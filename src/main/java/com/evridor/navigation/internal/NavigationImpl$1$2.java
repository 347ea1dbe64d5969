package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.TrafficListener;

/**
 * Posted once per traffic listener by clearTrafficAlert to say the current alert is gone.
 */
class NavigationImpl$1$2
  implements Runnable
{
  final NavigationImpl$1 callback;
  final TrafficListener listener;

  NavigationImpl$1$2(NavigationImpl$1 callback, TrafficListener listener)
  {
    this.callback = callback;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.disableTrafficAlerted();
  }
}
