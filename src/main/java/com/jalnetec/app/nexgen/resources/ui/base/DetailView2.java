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
}
