/*
 * Delivers one maneuver update to a single listener: the constructor stores the road, exit, text
 * and maneuver values, and run logs the listener and passes them all on in one call.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$62 implements Runnable {
    final NavigationImpl navigationImpl;
    final ManeuverUpdateListener listener;
    final ManeuverList maneuverList;
    /**
     * Filled from the constructor's coordinates parameter; the other fields keep their parameter
     * names.
     */
    final Coordinates maneuverPoint;
    final String nextExit;
    final String nextRoad;
    final String src_exit;
    final String src_road;
    final String timeBefore;
    final String towardText;
    final String turnDes;
    final String turnDistNext;

    NavigationImpl$62(NavigationImpl navigationImpl, ManeuverUpdateListener maneuverUpdateListener, String src_road, String nextRoad, String src_exit, String nextExit, Coordinates coordinates, String towardText, String turnDes, String turnDistNext, String timeBefore, ManeuverList maneuverList) {
        this.navigationImpl = navigationImpl;
        this.listener = maneuverUpdateListener;
        this.src_road = src_road;
        this.nextRoad = nextRoad;
        this.src_exit = src_exit;
        this.nextExit = nextExit;
        this.maneuverPoint = coordinates;
        this.towardText = towardText;
        this.turnDes = turnDes;
        this.turnDistNext = turnDistNext;
        this.timeBefore = timeBefore;
        this.maneuverList = maneuverList;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifyManeuverUpdateListener: " + this.listener);
        // The call follows the constructor's parameter order, not the field declaration order, so
        // the caller's arguments reach the listener in the positions they were given.
        this.listener.maneuverUpdateListener(this.src_road, this.nextRoad, this.src_exit, this.nextExit, this.maneuverPoint, this.towardText, this.turnDes, this.turnDistNext, this.timeBefore, this.maneuverList);
    }
}
