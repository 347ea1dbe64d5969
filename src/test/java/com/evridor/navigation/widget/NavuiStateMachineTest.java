/*
 * Walks the navigation screens as a pure state machine, with no Android or server, starting from
 * RequestNavState and applying Transition values. Each doTransition returns the next NavuiState,
 * and getState and getActiveWidget report its screen and widgets. Some transitions hand back the
 * very same object the trip came from, which is checked with assertSame. Arrival rejects StartNav
 * with IllegalStateException.
 */
package com.evridor.navigation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.internal.state.NavuiState;
import com.evridor.navigation.widget.internal.state.RequestNavState;
import com.evridor.navigation.widget.internal.state.State;
import com.evridor.navigation.widget.internal.state.Transition;

import org.junit.Test;

/**
 * The screens a driving trip goes through, from the route request to arrival.
 */
public class NavuiStateMachineTest {

    @Test
    public void routeChoicesStartGuidanceAndArrive() {
        NavuiState request = new RequestNavState(null);
        // With multiple routes the request leads to the route choice screen, not straight to
        // guidance.
        NavuiState rts = request.doTransition(Transition.InitWithMultipleRoutes);
        assertEquals(State.RTSState, rts.getState());
        assertTrue(rts.getActiveWidget().contains(WidgetID.ROUTE_SELECT_FOOTER));

        // Guidance takes two steps, StartingNav and then StartNav.
        NavuiState starting = rts.doTransition(Transition.StartingNav);
        NavuiState nav = starting.doTransition(Transition.StartNav);
        assertEquals(State.NavigationState, nav.getState());
        assertEquals(LifecycleState.NAVIGATION, nav.getState().getLifecycleState());
        assertTrue(nav.getActiveWidget().contains(WidgetID.NEXT_MANEUVER));
        assertTrue(nav.getActiveWidget().contains(WidgetID.LANE_GUIDANCE));

        // The mini map opens the trip overview; back returns to the same guidance screen.
        NavuiState overview = nav.doTransition(Transition.TapMiniMap);
        assertEquals(State.TripOverviewState, overview.getState());
        // assertSame, not assertEquals: leaving the overview returns the stored guidance state
        // itself, not a new one.
        assertSame(nav, overview.doTransition(Transition.BackPressed));

        // A failed recalculation during a call, then the tap that returns to guidance.
        NavuiState onCall = nav.doTransition(Transition.RecalcOnCall);
        // From the on-call screen the mini map tap also returns the same guidance object.
        assertSame(nav, onCall.doTransition(Transition.TapMiniMap));

        // nav was used for earlier transitions and still moves on to arrival, so those transitions
        // did not use it up.
        NavuiState arrival = nav.doTransition(Transition.Arrival);
        assertEquals(LifecycleState.ARRIVAL, arrival.getState().getLifecycleState());
        // fail is reached only if doTransition returns instead of throwing.
        try {
            arrival.doTransition(Transition.StartNav);
            fail("arrival has no way out but the end of the trip");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void singleRouteAndDetourPaths() {
        NavuiState request = new RequestNavState(null);
        // The same request object is branched twice, and each branch gives its own next state.
        assertEquals(State.StartingNavState, request.doTransition(Transition.StartingNav).getState());
        assertEquals(State.EnhancedNavStartupState,
                request.doTransition(Transition.EnhancedNavStartup).getState());

        NavuiState nav = request.doTransition(Transition.StartingNav).doTransition(Transition.StartNav);
        NavuiState detour = nav.doTransition(Transition.DetourReceived);
        assertEquals(State.DetourRTSState, detour.getState());
        // A detour has its own choice and starting screens before it rejoins NavigationState.
        NavuiState detourStart = detour.doTransition(Transition.StartingNav);
        assertEquals(State.DetourStartingState, detourStart.getState());
        assertEquals(State.NavigationState, detourStart.doTransition(Transition.StartNav).getState());

        // An options change to walking switches guidance to the pedestrian screen and back.
        NavuiState walk = nav.doTransition(Transition.SwitchToPedestrian);
        assertEquals(State.PedestrianNavigationState, walk.getState());
        assertEquals(State.NavigationState, walk.doTransition(Transition.SwitchToVehicle).getState());
    }
}
