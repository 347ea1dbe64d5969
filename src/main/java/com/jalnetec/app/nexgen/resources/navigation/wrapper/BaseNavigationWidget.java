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
}
