package com.jalnetec.app.nexgen.resources.ui.base;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;

/**
 * The panel the footer asks to show the map (true) or the panel again (false); the favorite route
 * cache hands it the route summaries it shows for favorites.
 */
public interface DetailView2 {
    void onMapRequested(boolean showMap);

    void updateRouteInfo(FavoritePlace favorite, RouteInfo info);

    void updateRouteInformation(FavoritePlace favorite, RouteInformation routeInformation);

    void notifyRouteInfo(FavoritePlace favorite, RouteInfo info);

    void applyCachedRoute(FavoritePlace favorite, Location location, RouteInformation routeInformation, boolean refresh);

    void storeRouteInformation(FavoritePlace favorite, Location location, RouteInformation[] routes);

    /*
     * What the map view states ask of the main panel. onMapRequested(true) lays the panel down
     * over the map, onMapRequested(false) brings it up; a panel that knows more answers the
     * queries itself.
     */

    /** Whether the panel is up over the map. */
    default boolean isPanelOpen() {
        return false;
    }

    default void show() {
        onMapRequested(false);
    }

    default void hide() {
        onMapRequested(true);
    }

    default void expand() {
        onMapRequested(false);
    }

    default void showMap() {
        onMapRequested(true);
    }

    default void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    default boolean isShowing() {
        return isPanelOpen();
    }

    default boolean isMapVisible() {
        return !isPanelOpen();
    }

    default void setMapVisible(boolean visible) {
        onMapRequested(visible);
    }

    /** The panel fills the screen (no map beside it). */
    default boolean isFullScreen() {
        return false;
    }

    default void setFullScreen(boolean fullScreen) {
    }

    /** Whether the panel holds cards of its own (a card stack over the list). */
    default boolean hasCards() {
        return false;
    }

    /** Closes the panel's card stack; true when one was open. */
    default boolean closeCardStack() {
        return false;
    }

    default void showList(boolean animate) {
        show();
    }

    default void showDetails(boolean animate) {
        show();
    }

    /** Whether the panel follows the user's location (its list is then not focused). */
    default boolean isTrackingEnabled() {
        return false;
    }

    /** Redraws the panel's content; a panel that draws itself on each change has nothing to do. */
    default void refresh() {
    }

    default void refreshMap() {
    }

    default void restore() {
        refresh();
    }

    default void clear() {
        hide();
    }
}
