package com.evridor.navigation.widget;

import android.content.DialogInterface;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.RouteOptions;

/**
 * The navigation UI kit as the application sees it: it runs one navigation session on the map and
 * the widgets, and tells the application what happens through its listeners.
 */
public abstract class NavigationController {

    /**
     * Hears about the course of the trip and is asked before the UI leaves a screen or stops.
     */
    public interface SessionListener {
        /** The screen that asked for new route options. */
        enum ChangeOptionsTarget {
            ROUTE_SELECTION, NAVIGATION, DETOUR
        }

        /** The actions a listener may refuse in onConfirmAction. */
        enum NavigationUIAction {
            CANCEL_NAVIGATION, STOP_NAVIGATION, FINISH_NAVIGATION, CANCEL_DETOUR,
            TRANSITION_FROM_LIST_TO_NAVIGATION, TRANSITION_FROM_LIST_TO_ROUTESELECTION,
            TRANSITION_FROM_LIST_TO_ENHANCEDNAVSTARTUP, TRANSITION_FROM_LIST_TO_PLANROUTE,
            TRANSITION_FROM_TRIPOVERVIEW_TO_NAVIGATION, TRANSITION_FROM_DETOURLIST_TO_DETOURROUTESELECTION
        }

        void onTurnByTurnNavigation();

        void onNavigationStart();

        void onNavigationEnd();

        void onNavigationCancel();

        void onArrival();

        void onDetour();

        void onRouteOverview();

        boolean onConfirmAction(NavigationUIAction action);

        void onChangeRouteOptions(RouteOptions routeOptions, ChangeOptionsTarget target);
    }

    /**
     * Gives the application's own entries of the overflow menu for a screen.
     */
    public interface MenuListener {
        /** The screens as the application sees them. */
        enum NavigationUIState {
            REQUEST_NAVIGATION, STARTING_NAVIGATION, ROUTE_SELECTION, PLAN_ROUTE, NAVIGATION,
            PEDESTRIAN_NAVIGATION, ROUTE_OVERVIEW, ARRIVAL, DETOUR, LOOK_AHEAD
        }

        MenuItem[] getMenuItems(NavigationUIState state);

        void onMenuShow();

        void onMenuDismiss();
    }

    /**
     * Shows what the application must show while navigation runs in the background.
     */
    public interface BackgroundListener {
        void showNotification();

        void hideNotification();

        void showExitConfirmation(DialogInterface.OnCancelListener cancelListener,
                DialogInterface.OnClickListener positiveListener,
                DialogInterface.OnClickListener negativeListener);

        void cancelExitConfirmation();
    }

    /**
     * May handle an error itself; returning true keeps the kit's own error dialog away.
     */
    public interface ErrorListener {
        boolean onError(int error);

        boolean onLocationError(int error);
    }

    public abstract void start();

    public abstract void start(InvocationContext context);

    public abstract void delete();

    public abstract void addNKUIListener(SessionListener listener);

    public abstract void removeNKUIListener(SessionListener listener);

    public abstract void addBackgroundListener(BackgroundListener listener);

    public abstract void addNKUIErrorListener(ErrorListener listener);

    public abstract void setOverFlowMenuListener(MenuListener listener);

    public abstract void updateRouteOptions(RouteOptions routeOptions);

    public abstract ShareInformation getShareInformation();

    public abstract void setRouteBubbleVisibility(boolean visible);

    public abstract void handleBackEvent();

    public abstract void handleMenuEvent();

    public abstract void resetToolTipsVisibility();

    public abstract void playErrorAnnouncement(String key);

    public abstract void setExtrapolationEnabled(boolean enabled);
}
