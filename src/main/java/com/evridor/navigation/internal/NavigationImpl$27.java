/*
 * Delivers lane guidance to one LaneGuidanceListener by handing the captured lane information to
 * the captured lane state. The state object decides which listener callbacks to make, so this task
 * adds no logic of its own beyond logging.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

import ltk.sdk.Logger;

class NavigationImpl$27
  implements Runnable
{
  final NavigationImpl navigation;
  final LaneGuidanceListener listener;
  final NavigationImpl.LaneInformationState laneState;
  final LaneInformationImpl laneInfo;

  NavigationImpl$27(NavigationImpl navigation, LaneGuidanceListener listener, NavigationImpl.LaneInformationState laneState, LaneInformationImpl laneInfo)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.laneState = laneState;
    this.laneInfo = laneInfo;
  }
  
  @Override
  public void run()
  {
    Logger.debug("NavigationImpl: notifyLaneGuidanceListeners: " + this.listener);
    // laneInfo is the value captured at construction, so later lane changes do not alter what this
    // task delivers.
    this.laneState.notifyListener(this.laneInfo, this.listener);
  }
}
