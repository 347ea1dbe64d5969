package com.jalnetec.app.nexgen.resources.navigation.wrapper;

import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.widget.ShareInformation;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

/**
 * The main screen's navigation: the route between two cards, its session and its menu, as the
 * engine drives it.
 */
public abstract class BaseNavigationWidget {

    public abstract Card getDestination();

    public abstract Card getOrigin();

    public abstract void setRouteOptions(RouteOptions routeOptions);

    public abstract void setCards(Card origin, Card destination);

    public abstract void setCardsPlanTrip(Card origin, Card destination, boolean isPlanTrip);

    public abstract void onRouteUpdate(Card origin, Card destination, boolean routeChanged, boolean forceRestart);

    public abstract void confirmNewRoute(DialogAction action);

    public abstract void setOverheadSignEnabled(boolean enabled);

    public abstract boolean deleteNavigation(boolean alertListener);

    public abstract ShareInformation getShareInformation();

    public abstract void onRefresh(boolean changed);

    public abstract void onResume();

    public abstract void setRouteBubbleVisible(boolean visible);

    public abstract void setEnhancedStartup(boolean isEnhanced);

    public abstract boolean isNavigating();

    public abstract void startSession();

    public abstract void stopSession();

    public abstract boolean handleBack();

    public abstract void handleMenu();

    public abstract void refreshMenuListener();

    public abstract void showLayersDialog();

    /* what the navigation state (mapsearch.cards.NavigationState) asks of the navigation */

    /** The state is entered: the session starts (a running one goes on). */
    public void start() {
        startSession();
    }

    /** The state is left: a running session stops. */
    public void stop() {
        if (isNavigating()) {
            stopSession();
        }
    }

    public boolean isActive() {
        return isNavigating();
    }

    public void stopNavigation(boolean alertListener) {
        deleteNavigation(alertListener);
    }

    /** Back during the trip; true when the navigation took it. */
    public boolean isBusy() {
        return handleBack();
    }

    public void updateRouteCards(Card origin, Card destination, boolean routeChanged, boolean forceRestart) {
        onRouteUpdate(origin, destination, routeChanged, forceRestart);
    }

    /** An action that would replace the trip runs once the user confirms the new route. */
    public void handleData(DialogAction action) {
        confirmNewRoute(action);
    }

    /** GPS tracking came or went: the navigation's view is laid out again. */
    public void setActive(boolean tracking) {
        onRefresh(tracking);
    }

    public void setVisible(boolean visible) {
        setRouteBubbleVisible(visible);
    }

    public void collapse() {
        setRouteBubbleVisible(false);
    }
}
