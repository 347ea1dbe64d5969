/*
 * Runnable that adds a favorite place with its route info to the favorites view when one is set.
 * It can also record the route as recent through the navigation controller, and it then refreshes
 * the panel's recent routes. All inputs are captured at construction, so the work can be posted
 * and run later.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.favorite2.FavoritesView;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.FavoritesActivity;

class AddFavoriteRouteTask implements Runnable {

    final boolean addToRecents;
    final FavoritePlace place;
    final MainPanelFragment panel;
    final RouteInfo info;
    final RouteInformation routeInfo;
    final Location location;

    AddFavoriteRouteTask(MainPanelFragment panel, FavoritePlace place, RouteInfo info, boolean addToRecents, Location location, RouteInformation routeInfo) {
        this.panel = panel;
        this.place = place;
        this.info = info;
        this.addToRecents = addToRecents;
        this.location = location;
        this.routeInfo = routeInfo;
    }

    @Override
    public void run() {
        // The static favoritesView may be null; then only the recents steps run.
        FavoritesView favoritesView = FavoritesActivity.favoritesView;
        if (favoritesView != null) {
            try {
                favoritesView.getControl().addSuperFavoriteRouteInfo(place, info);
            } catch (IllegalStateException e) {
                Nimlog.log("Exception caugth in MainPanelFragment", e.getMessage());
            }
        }
        if (addToRecents)
            AppNavigator.getInstance().getNavigationController().addRecentRoute(place, location, routeInfo);
        panel.refreshRecentRoutes();
    }
}
