/*
 * Turns traffic callbacks for a NavigationImpl into Runnable tasks, one per registered traffic
 * listener, and hands each task to postToLooper. Traffic data goes into the shared
 * trafficInformation field, which each task reads when it runs. Alerts are captured inside each
 * task instead. The shared trafficEvent field holds the last alert delivered, so new alerts go out
 * only when they differ from it. A clear notifies the listeners and then posts a task that nulls
 * that field.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.jalnetec.nb.data.RawTrafficEvent;

import ltk.sdk.RawTrafficData;
import ltk.sdk.TrafficCallback;
import ltk.sdk.TrafficInfoWrapper;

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
    // The new wrapper replaces the previous one, so a task still waiting to run delivers whichever
    // wrapper is stored when it runs.
    TrafficInfoWrapper info = new TrafficInfoWrapper(data);
    // Stored before posting because each TrafficChangedTask reads this field when it runs.
    this.navigation.trafficInformation = info;
    for (int i = 0; i < this.navigation.trafficListeners.size(); i++)
    {
      TrafficListener listener = (TrafficListener)this.navigation.trafficListeners.get(i);
      this.navigation.postToLooper(new TrafficChangedTask(this, listener));
    }
    this.navigation.postToLooper(this.navigation.maneuverUpdateListeners);
    this.navigation.notifyUpcomingManeuvers();
  }
  
  @Override
  public void trafficAlertReceived(RawTrafficEvent rawEvent)
  {
    TrafficEvent event = new TrafficEvent(rawEvent);
    // Alerts are compared with equals against the last one delivered, so two equal alerts in a row
    // produce listener calls only for the first.
    if ((this.navigation.trafficEvent == null) || (!this.navigation.trafficEvent.equals(event)))
    {
      this.navigation.trafficEvent = event;
      for (int i = 0; i < this.navigation.trafficListeners.size(); i++)
      {
        TrafficListener listener = (TrafficListener)this.navigation.trafficListeners.get(i);
        this.navigation.postToLooper(new AlertTask(this, listener, event));
      }
    }
  }
  
  @Override
  public void clearTrafficAlert()
  {
    // A clear with no current alert posts nothing at all.
    if (this.navigation.trafficEvent != null)
    {
      for (int i = 0; i < this.navigation.trafficListeners.size(); i++)
      {
        TrafficListener listener = (TrafficListener)this.navigation.trafficListeners.get(i);
        this.navigation.postToLooper(new AlertDisabledTask(this, listener));
      }
      // The field is nulled only when this task runs, after the disable tasks. An alert equal to
      // the old one that arrives before then is still dropped as a duplicate.
      this.navigation.postToLooper(new AlertResetTask(this));
    }
  }

  /**
   * Unlike AlertTask, it keeps no traffic data of its own and reads trafficInformation through the
   * callback at run time.
   */
  static class TrafficChangedTask
    implements Runnable
  {
    final NavigationImpl$1 callback;
    final TrafficListener listener;

    TrafficChangedTask(NavigationImpl$1 callback, TrafficListener listener)
    {
      this.callback = callback;
      this.listener = listener;
    }
  
    @Override
    public void run()
    {
      this.listener.trafficChanged(this.callback.navigation.trafficInformation);
    }
  }

  static class AlertDisabledTask
    implements Runnable
  {
    final NavigationImpl$1 callback;
    final TrafficListener listener;

    AlertDisabledTask(NavigationImpl$1 callback, TrafficListener listener)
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

  /**
   * The event is fixed when the task is built, so a later alert replacing trafficEvent does not
   * change what this task delivers.
   */
  static class AlertTask
    implements Runnable
  {
    final NavigationImpl$1 callback;
    final TrafficListener listener;
    final TrafficEvent event;

    AlertTask(NavigationImpl$1 callback, TrafficListener listener, TrafficEvent event)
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

  static class AlertResetTask
    implements Runnable
  {
    final NavigationImpl$1 callback;

    AlertResetTask(NavigationImpl$1 callback)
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
}
