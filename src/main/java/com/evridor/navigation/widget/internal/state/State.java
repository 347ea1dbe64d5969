/*
 * Lists the internal navigation UI states and tags each one with a public NavigationUIState from
 * NavigationController.MenuListener and a LifecycleState. The mapping is many-to-one:
 * NavigationState, NavigationUnlockedState and NavigationListState all report NAVIGATION with
 * lifecycle NAVIGATION, so neither value tells them apart. State classes pass their own constant
 * to NavuiStateBase, as RouteDetailsListState, StartingNavState and TripOverviewState do.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationController;

public enum State {
	RequestNavState(NavigationController.MenuListener.NavigationUIState.REQUEST_NAVIGATION, LifecycleState.NONE),
	/**
	 * Reports REQUEST_NAVIGATION, not PLAN_ROUTE, on the public side.
	 */
	RequestPlanRouteState(
			NavigationController.MenuListener.NavigationUIState.REQUEST_NAVIGATION,
			LifecycleState.NONE),
	StartingNavState(NavigationController.MenuListener.NavigationUIState.STARTING_NAVIGATION,
			LifecycleState.NONE),
	RTSState(NavigationController.MenuListener.NavigationUIState.ROUTE_SELECTION, LifecycleState.NONE),
	PlanRouteState(NavigationController.MenuListener.NavigationUIState.PLAN_ROUTE, LifecycleState.NONE),
	NavigationState(NavigationController.MenuListener.NavigationUIState.NAVIGATION, LifecycleState.NAVIGATION),
	NavigationUnlockedState(NavigationController.MenuListener.NavigationUIState.NAVIGATION,
			LifecycleState.NAVIGATION),
	TripOverviewState(NavigationController.MenuListener.NavigationUIState.ROUTE_OVERVIEW,
			LifecycleState.ROUTE_OVERVIEW),
	ArrivalState(NavigationController.MenuListener.NavigationUIState.ARRIVAL, LifecycleState.ARRIVAL),
	NavigationListState(NavigationController.MenuListener.NavigationUIState.NAVIGATION,
			LifecycleState.NAVIGATION),
	RouteDetailsListState(NavigationController.MenuListener.NavigationUIState.ROUTE_SELECTION,
			LifecycleState.NONE),

	PedestrianNavigationState(NavigationController.MenuListener.NavigationUIState.PEDESTRIAN_NAVIGATION,
			LifecycleState.NAVIGATION),
	PedestrianNavigationListState(NavigationController.MenuListener.NavigationUIState.PEDESTRIAN_NAVIGATION,
			LifecycleState.NAVIGATION),
	PedestrianNavigationUnlockedState(NavigationController.MenuListener.NavigationUIState.PEDESTRIAN_NAVIGATION,
			LifecycleState.NAVIGATION),
	PedestrianTripOverviewState(NavigationController.MenuListener.NavigationUIState.ROUTE_OVERVIEW,
			LifecycleState.ROUTE_OVERVIEW),

	PlanRouteDetailsListState(NavigationController.MenuListener.NavigationUIState.PLAN_ROUTE,
			LifecycleState.NONE),

	DetourRTSState(NavigationController.MenuListener.NavigationUIState.DETOUR, 
			LifecycleState.NONE),
	DetourRouteDetailsListState(NavigationController.MenuListener.NavigationUIState.DETOUR, 
			LifecycleState.NONE),
	/**
	 * Pairs STARTING_NAVIGATION with lifecycle NAVIGATION, whereas StartingNavState and
	 * EnhancedNavStartupState pair it with NONE.
	 */
	DetourStartingState(NavigationController.MenuListener.NavigationUIState.STARTING_NAVIGATION, 
			LifecycleState.NAVIGATION),
	
	/**
	 * Reports ROUTE_OVERVIEW like TripOverviewState but has lifecycle NAVIGATION rather than
	 * ROUTE_OVERVIEW.
	 */
	RecalcOnCallState(NavigationController.MenuListener.NavigationUIState.ROUTE_OVERVIEW, LifecycleState.NAVIGATION),
	
	EnhancedNavStartupState(NavigationController.MenuListener.NavigationUIState.STARTING_NAVIGATION, LifecycleState.NONE),
	
	LookAheadState(NavigationController.MenuListener.NavigationUIState.LOOK_AHEAD, LifecycleState.LOOK_AHEAD);

	/**
	 * Set only by the constructor and exposed read-only, so each constant's pair of values stays
	 * fixed once the enum is loaded.
	 */
	private NavigationController.MenuListener.NavigationUIState publicState;

	private LifecycleState lifecycleState;

	/**
	 * Enum constructors run once per constant during class initialization, and neither argument is
	 * checked for null.
	 */
	private State(NavigationController.MenuListener.NavigationUIState publicState, LifecycleState lifecycleState) {
		this.publicState = publicState;
		this.lifecycleState = lifecycleState;
	}

	public LifecycleState getLifecycleState() {
		return lifecycleState;
	}

	public NavigationController.MenuListener.NavigationUIState getPublicState() {
		return publicState;
	}

}
