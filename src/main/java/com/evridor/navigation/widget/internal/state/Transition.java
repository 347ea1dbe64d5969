package com.evridor.navigation.widget.internal.state;

/**
 * What moves the screen state machine from one state to the next.
 */
public enum Transition {
    Arrival, BackPressed, CancelDetourRTS, DetourReceived, EnhancedNavStartup, EnterLookAhead,
    InitWithMultipleRoutes, MapUnlocked, RecalcOnCall, ResumeNav, RouteUpdating, StartNav,
    StartPedestrianNav, StartingNav, SwipeDownFromList, SwipeUpFromList, SwitchToPedestrian,
    SwitchToVehicle, TapMiniMap
}
