package com.evridor.navigation.internal;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.jalnetec.nb.data.RawTrafficEvent;

import ltk.sdk.RawTrafficData;
import ltk.sdk.TrafficCallback;
import ltk.sdk.TrafficInfoWrapper;

/**
 * Receives traffic callbacks and fans each one out to every traffic listener through postRunnable.
 */
class NavigationImpl$1
  implements TrafficCallback
{
  final NavigationImpl navigation;

  NavigationImpl$1(NavigationImpl navigation)
  {
    this.navigation = navigation;
  }
  
  @Override
  public void trafficUpdated(RawTrafficData data)
  {
    TrafficInfoWrapper info = new TrafficInfoWrapper(data);
    // Stored before posting because each NavigationImpl$1$1 reads this field when it runs.
    this.navigation.trafficInformation = info;
    for (int i = 0; i < this.navigation.trafficListeners.size(); i++)
    {
      TrafficListener listener = (TrafficListener)this.navigation.trafficListeners.get(i);
      this.navigation.postToLooper(new NavigationImpl$1$1(this, listener));
    }
    this.navigation.postToLooper(this.navigation.maneuverUpdateListeners);
    this.navigation.notifyUpcomingManeuvers();
  }
  
  @Override
  public void trafficAlertReceived(RawTrafficEvent rawEvent)
  {
    TrafficEvent event = new TrafficEvent(rawEvent);
    // An alert equal to the current one is dropped, so repeats are not announced again.
    if ((this.navigation.trafficEvent == null) || (!this.navigation.trafficEvent.equals(event)))
    {
      this.navigation.trafficEvent = event;
      for (int i = 0; i < this.navigation.trafficListeners.size(); i++)
      {
        TrafficListener listener = (TrafficListener)this.navigation.trafficListeners.get(i);
        this.navigation.postToLooper(new NavigationImpl$1$3(this, listener, event));
      }
    }
  }
  
  @Override
  public void clearTrafficAlert()
  {
    // With no current alert there is nothing to clear and no listener is told.
    if (this.navigation.trafficEvent != null)
    {
      for (int i = 0; i < this.navigation.trafficListeners.size(); i++)
      {
        TrafficListener listener = (TrafficListener)this.navigation.trafficListeners.get(i);
        this.navigation.postToLooper(new NavigationImpl$1$2(this, listener));
      }
      // The field is reset by a posted task, not here, so a second clear before that task runs
      // notifies listeners again.
      this.navigation.postToLooper(new NavigationImpl$1$4(this));
    }
  }
}
