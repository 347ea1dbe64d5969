/*
 * Delivers one position update to a single listener: the constructor captures the maneuver index,
 * speed, heading, coordinates, distances, state id, altitude and accuracy, and run passes them on
 * in one call after logging the listener.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.Coordinates;
import com.evridor.navigation.model.listeners.PositionUpdateListener;

import ltk.sdk.Logger;

class NavigationImpl$67 implements Runnable {
    final NavigationImpl navigationImpl;
    final int accuracy;
    final double alt;
    final Coordinates coordinates;
    final double distToNext;
    final int heading;
    final PositionUpdateListener listener;
    final int maneuverIndex;
    final double speed;
    final int stateId;
    final int turnIndex;

    NavigationImpl$67(NavigationImpl navigationImpl, PositionUpdateListener positionUpdateListener, int maneuverIndex, double speed, int heading, Coordinates coordinates, double distToNext, int turnIndex, int stateId, double alt, int accuracy) {
        this.navigationImpl = navigationImpl;
        this.listener = positionUpdateListener;
        this.maneuverIndex = maneuverIndex;
        this.speed = speed;
        this.heading = heading;
        this.coordinates = coordinates;
        this.distToNext = distToNext;
        this.turnIndex = turnIndex;
        this.stateId = stateId;
        this.alt = alt;
        this.accuracy = accuracy;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifyPositionUpdateListeners: " + this.listener);
        // The call uses the constructor's parameter order, not the field declaration order, so
        // values reach the listener in the positions the caller gave them. All values are captured
        // at construction, so the listener sees the position as it was when the task was built.
        this.listener.positionUpdateListener(this.maneuverIndex, this.speed, this.heading, this.coordinates, this.distToNext, this.turnIndex, this.stateId, this.alt, this.accuracy);
    }
}
