/*
 * Delivers a full navigation snapshot to one NavigationUpdateListener from values fixed at
 * construction, so a change in navigation state before the task runs does not reach this listener.
 * Fields holding objects keep the references as passed. run makes the listener calls in the same
 * order each time, from trip figures through position and maneuver point to the turn image states
 * and the maneuver list.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$29
  implements Runnable
{
  final NavigationImpl navigation;
  final NavigationUpdateListener listener;
  final int tripRemainingTime;
  final int tripRemainingDelay;
  /**
   * Trip and maneuver figures are stored exactly as given; nothing here converts units or clamps
   * values.
   */
  final double tripRemainingDistance;
  final String currentRoadName;
  final String currentRoadNameSecondary;
  final String maneuverExitNumber;
  /**
   * The next road name is kept as a primary and secondary pair, delivered together in one call.
   */
  final String nextRoadName;
  final String nextRoadNameSecondary;
  final String maneuverType;
  final int maneuverRemainingTime;
  final int maneuverRemainingDelay;
  final double maneuverRemainingDistance;
  final Coordinates position;
  final double speed;
  final int positionQuality;
  final Coordinates maneuverPoint;
  /**
   * The listener never receives these states as values; each is asked to notify the listener
   * itself in run.
   */
  final NavigationImpl.TurnImageState turnImageState;
  final NavigationImpl.StackTurnImageState stackTurnImageState;
  /**
   * Only this field is null-checked in run; an empty or null list simply skips the list callback.
   */
  final ManeuverList maneuvers;

  NavigationImpl$29(NavigationImpl navigation, NavigationUpdateListener listener, int tripRemainingTime, int tripRemainingDelay, double tripRemainingDistance, String currentRoadName, String currentRoadNameSecondary, String maneuverExitNumber, String nextRoadName, String nextRoadNameSecondary, String maneuverType, int maneuverRemainingTime, int maneuverRemainingDelay, double maneuverRemainingDistance, Coordinates position, double speed, int positionQuality, Coordinates maneuverPoint, NavigationImpl.TurnImageState turnImageState, NavigationImpl.StackTurnImageState stackTurnImageState, ManeuverList maneuvers)
  {
    this.navigation = navigation;
    this.listener = listener;
    this.tripRemainingTime = tripRemainingTime;
    this.tripRemainingDelay = tripRemainingDelay;
    this.tripRemainingDistance = tripRemainingDistance;
    this.currentRoadName = currentRoadName;
    this.currentRoadNameSecondary = currentRoadNameSecondary;
    this.maneuverExitNumber = maneuverExitNumber;
    this.nextRoadName = nextRoadName;
    this.nextRoadNameSecondary = nextRoadNameSecondary;
    this.maneuverType = maneuverType;
    this.maneuverRemainingTime = maneuverRemainingTime;
    this.maneuverRemainingDelay = maneuverRemainingDelay;
    this.maneuverRemainingDistance = maneuverRemainingDistance;
    this.position = position;
    this.speed = speed;
    this.positionQuality = positionQuality;
    this.maneuverPoint = maneuverPoint;
    this.turnImageState = turnImageState;
    this.stackTurnImageState = stackTurnImageState;
    this.maneuvers = maneuvers;
  }
  
  @Override
  public void run()
  {
    Logger.debug("NavigationImpl: notifyNavigationUpdateListeners: " + this.listener);
    // Trip figures come before road and maneuver data, so each run updates the listener in the
    // same sequence.
    this.listener.tripRemainingTime(this.tripRemainingTime);
    this.listener.tripRemainingDelay(this.tripRemainingDelay);
    this.listener.tripRemainingDistance(this.tripRemainingDistance);
    this.listener.currentRoadName(this.currentRoadName, this.currentRoadNameSecondary);
    this.listener.maneuverExitNumber(this.maneuverExitNumber);
    this.listener.nextRoadName(this.nextRoadName, this.nextRoadNameSecondary);
    this.listener.maneuverType(this.maneuverType);
    this.listener.maneuverRemainingTime(this.maneuverRemainingTime);
    this.listener.maneuverRemainingDelay(this.maneuverRemainingDelay);
    this.listener.maneuverRemainingDistance(this.maneuverRemainingDistance);
    // Speed and quality are passed on as received, and no range is enforced here.
    this.listener.positionUpdated(this.position, this.speed, this.positionQuality);
    this.listener.maneuverPoint(this.maneuverPoint);
    // Both image states are used without a null check, so each must be set when the task runs. The
    // main state notifies before the stacked one.
    this.turnImageState.notifyListener(this.listener);
    this.stackTurnImageState.notifyListener(this.listener);
    // The maneuver list is delivered last and only when it holds at least one maneuver. For
    // example, a null list or one with 0 maneuvers causes no list callback.
    if ((this.maneuvers != null) && (this.maneuvers.getNumberOfManeuvers() > 0)) {
      this.listener.updateManeuverList(this.maneuvers);
    }
  }
}
