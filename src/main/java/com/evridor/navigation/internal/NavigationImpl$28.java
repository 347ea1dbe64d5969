/*
 * Delivers a position-only update to one NavigationUpdateListener, using the same positionUpdated
 * callback as the full snapshot tasks. No trip, road or maneuver data is sent, so the listener's
 * other values stay as they were last set.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.Coordinates;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$28
  implements Runnable
{
  final NavigationImpl navigation;
  final NavigationUpdateListener listener;
  final Coordinates position;
  final double speed;
  final int positionQuality;

  NavigationImpl$28(NavigationImpl navigation, NavigationUpdateListener listener, Coordinates position, double speed, int positionQuality)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.position = position;
    this.speed = speed;
    this.positionQuality = positionQuality;
  }
  
  @Override
  public void run()
  {
    Logger.debug("NavigationImpl: notifySMMPositionListeners: " + this.listener);
    // Position, speed and quality are the values captured when posted and are passed on
    // unchanged.
    this.listener.positionUpdated(this.position, this.speed, this.positionQuality);
  }
}
