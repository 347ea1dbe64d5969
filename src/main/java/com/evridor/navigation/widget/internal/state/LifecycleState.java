package com.evridor.navigation.widget.internal.state;

/**
 * The part of the trip a screen state belongs to; the controller tells its session listeners when
 * it changes.
 */
public enum LifecycleState {
    NONE, NAVIGATION, ROUTE_OVERVIEW, ARRIVAL, LOOK_AHEAD
}
