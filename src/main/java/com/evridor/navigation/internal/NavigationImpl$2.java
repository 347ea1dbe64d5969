/*
 * Sends the current traffic state to one listener, first the alert state and then the traffic
 * data.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.event.listeners.TrafficListener;

import ltk.sdk.Logger;

class NavigationImpl$2
  implements Runnable
{
  final NavigationImpl navigation;
  final TrafficListener listener;
  final TrafficEvent event;
  final TrafficInformation information;

  NavigationImpl$2(NavigationImpl navigation, TrafficListener listener, TrafficEvent event, TrafficInformation information)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.event = event;
    this.information = information;
  }
  
  @Override
  public void run()
  {
    Logger.debug("NavigationImpl: notifyTrafficListener: " + this.listener);
    // A null event means there is no alert, so the listener is told alerts are off. For example,
    // with a null event and non-null information, disableTrafficAlerted is called first and
    // trafficChanged second.
    if (this.event != null) {
      this.listener.trafficAlerted(this.event);
    } else {
      this.listener.disableTrafficAlerted();
    }
    // Traffic data is optional. Null information skips only this call, not the alert call above.
    if (this.information != null) {
      this.listener.trafficChanged(this.information);
    }
  }
}
