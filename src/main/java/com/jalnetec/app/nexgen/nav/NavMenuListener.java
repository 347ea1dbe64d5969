/*
 * Builds the navigation menu for the current UI state and hides or shows the arrival panel as the
 * menu opens and closes. Each state gets the four layer toggles first: traffic, satellite, Doppler
 * and the favorites layer. Each toggle takes its selected state from the app's SearchController
 * and has an array of icons. Action items follow, each with a single icon. The Doppler item is
 * kept on navigator.listener and reused across rebuilds. Its ids line up with the codes that
 * NavSessionListener and ToolbarItemListener send to performAction.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.navigation.widget.MenuItem;
import com.evridor.navigation.widget.NavigationController.MenuListener;
import com.evridor.navigation.widget.NavigationController.MenuListener.NavigationUIState;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.List;

class NavMenuListener implements MenuListener {
    final NavigationWrapper navigator;

    NavMenuListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    /**
     * Collects items into a list in display order and returns them as an array. A new array is
     * built on every call, so toggle states always reflect the session at that moment.
     */
    public MenuItem[] getMenuItems(NavigationUIState navigationUIState) {
        List<MenuItem> items = new ArrayList();
        SearchController session = AppNavigator.getInstance().getNavigationController();
        // Java throws NullPointerException if the state is null. States not listed below add
        // nothing and yield an empty menu.
        switch (navigationUIState) {
            case NAVIGATION:
            case ROUTE_OVERVIEW:
            case DETOUR:
            case LOOK_AHEAD:
            case PEDESTRIAN_NAVIGATION:
                // The call item is left out when there is no destination, no place, or a place
                // with zero phone numbers. For example, a place with 2 phone numbers takes the
                // else branch, which adds Call Destination with id 14.
                if (this.navigator.destination == null || this.navigator.destination.getPlace() == null || this.navigator.destination.getPlace().getPhoneNumberCount() <= 0) {
                    items.add(new CustomNavMenuItem(100, -1, this.navigator.context.getString(R.string.IDS_TRAFFIC), 1, session.isTrafficEnabled(), new int[]{R.drawable.nav_menu_traffic_off, R.drawable.nav_menu_traffic_on}, this.navigator.errorListener));
                    items.add(new CustomNavMenuItem(101, -2, this.navigator.context.getString(R.string.IDS_SATELLITE), 1, session.isSatelliteEnabled(), new int[]{R.drawable.nav_menu_satellite_off, R.drawable.nav_menu_satellite_on}, this.navigator.errorListener));
                    // The Doppler item is created once, with three icons (off, on and disabled),
                    // and stored on the navigator. Later calls reuse the same object, so its
                    // label, icons and error listener stay as they were first set.
                    if (this.navigator.listener == null) {
                        this.navigator.listener = new CustomNavMenuItem(103, -4, this.navigator.context.getString(R.string.IDS_DOPPLER), 1, session.isDopplerEnabled(), new int[]{R.drawable.nav_menu_doppler_off, R.drawable.nav_menu_doppler_on, R.drawable.nav_menu_doppler_disable}, this.navigator.errorListener);
                    } else {
                        // On reuse, only the selected flag is refreshed from the session, so the
                        // cached item matches the current Doppler state.
                        this.navigator.listener.setSelected(session.isDopplerEnabled());
                    }
                    items.add(this.navigator.listener);
                    items.add(new CustomNavMenuItem(113, -3, this.navigator.context.getString(R.string.IDS_FAV_LAYER), 1, session.isFavoritesLayerEnabled(), new int[]{R.drawable.nav_menu_favorites_off, R.drawable.nav_menu_favorites_on}, this.navigator.errorListener));
                } else {
                    items.add(new CustomNavMenuItem(100, -1, this.navigator.context.getString(R.string.IDS_TRAFFIC), 1, session.isTrafficEnabled(), new int[]{R.drawable.nav_menu_traffic_off, R.drawable.nav_menu_traffic_on}, this.navigator.errorListener));
                    items.add(new CustomNavMenuItem(101, -2, this.navigator.context.getString(R.string.IDS_SATELLITE), 1, session.isSatelliteEnabled(), new int[]{R.drawable.nav_menu_satellite_off, R.drawable.nav_menu_satellite_on}, this.navigator.errorListener));
                    if (this.navigator.listener == null) {
                        this.navigator.listener = new CustomNavMenuItem(103, -4, this.navigator.context.getString(R.string.IDS_DOPPLER), 1, session.isDopplerEnabled(), new int[]{R.drawable.nav_menu_doppler_off, R.drawable.nav_menu_doppler_on, R.drawable.nav_menu_doppler_disable}, this.navigator.errorListener);
                    } else {
                        this.navigator.listener.setSelected(session.isDopplerEnabled());
                    }
                    items.add(this.navigator.listener);
                    items.add(new CustomNavMenuItem(113, -3, this.navigator.context.getString(R.string.IDS_FAV_LAYER), 1, session.isFavoritesLayerEnabled(), new int[]{R.drawable.nav_menu_favorites_off, R.drawable.nav_menu_favorites_on}, this.navigator.errorListener));
                    items.add(new CustomNavMenuItem(14, 3, this.navigator.context.getString(R.string.IDS_CALL_DESTINATION), 0, R.drawable.nav_menu_calldest, this.navigator.errorListener));
                }
                // These items follow both branches in every navigation-like state: route options,
                // share (id 3), roadside assistance, feedback and end trip.
                items.add(new CustomNavMenuItem(2, 1, this.navigator.context.getString(R.string.IDS_ROUTE_OPTIONS), 0, R.drawable.nav_menu_routeoptions, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(3, 2, this.navigator.context.getString(R.string.IDS_SHARE), 0, R.drawable.nav_menu_share, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(114, 4, this.navigator.context.getString(R.string.IDS_ROADSIDE_ASSISTANCE), 0, R.drawable.nav_menu_roadside, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(13, 5, this.navigator.context.getString(R.string.IDS_GIVE_FEEDBACK), 0, R.drawable.nav_menu_givefeedback, this.navigator.errorListener));
                // Id 1 is the same code that NavSessionListener.onConfirmAction sends for
                // STOP_NAVIGATION.
                items.add(new CustomNavMenuItem(1, 6, this.navigator.context.getString(R.string.IDS_END_TRIP), 0, R.drawable.nav_menu_endtrip, this.navigator.errorListener));
                break;
            // Planning states get the same toggles but no Call Destination or End Trip item.
            case PLAN_ROUTE:
            case ROUTE_SELECTION:
                items.add(new CustomNavMenuItem(100, -1, this.navigator.context.getString(R.string.IDS_TRAFFIC), 1, session.isTrafficEnabled(), new int[]{R.drawable.nav_menu_traffic_off, R.drawable.nav_menu_traffic_on}, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(101, -2, this.navigator.context.getString(R.string.IDS_SATELLITE), 1, session.isSatelliteEnabled(), new int[]{R.drawable.nav_menu_satellite_off, R.drawable.nav_menu_satellite_on}, this.navigator.errorListener));
                if (this.navigator.listener == null) {
                    this.navigator.listener = new CustomNavMenuItem(103, -4, this.navigator.context.getString(R.string.IDS_DOPPLER), 1, session.isDopplerEnabled(), new int[]{R.drawable.nav_menu_doppler_off, R.drawable.nav_menu_doppler_on, R.drawable.nav_menu_doppler_disable}, this.navigator.errorListener);
                } else {
                    this.navigator.listener.setSelected(session.isDopplerEnabled());
                }
                items.add(this.navigator.listener);
                items.add(new CustomNavMenuItem(113, -3, this.navigator.context.getString(R.string.IDS_FAV_LAYER), 1, session.isFavoritesLayerEnabled(), new int[]{R.drawable.nav_menu_favorites_off, R.drawable.nav_menu_favorites_on}, this.navigator.errorListener));
                // Share carries id 5 here, the same code the toolbar's share-destination action
                // sends, while the navigation states use id 3.
                items.add(new CustomNavMenuItem(5, 2, this.navigator.context.getString(R.string.IDS_SHARE), 0, R.drawable.nav_menu_share, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(2, 1, this.navigator.context.getString(R.string.IDS_ROUTE_OPTIONS), 0, R.drawable.nav_menu_routeoptions, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(114, 3, this.navigator.context.getString(R.string.IDS_ROADSIDE_ASSISTANCE), 0, R.drawable.nav_menu_roadside, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(13, 4, this.navigator.context.getString(R.string.IDS_GIVE_FEEDBACK), 0, R.drawable.nav_menu_givefeedback, this.navigator.errorListener));
                break;
            // On arrival, only roadside assistance and feedback follow the toggles.
            case ARRIVAL:
                items.add(new CustomNavMenuItem(100, -1, this.navigator.context.getString(R.string.IDS_TRAFFIC), 1, session.isTrafficEnabled(), new int[]{R.drawable.nav_menu_traffic_off, R.drawable.nav_menu_traffic_on}, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(101, -2, this.navigator.context.getString(R.string.IDS_SATELLITE), 1, session.isSatelliteEnabled(), new int[]{R.drawable.nav_menu_satellite_off, R.drawable.nav_menu_satellite_on}, this.navigator.errorListener));
                if (this.navigator.listener == null) {
                    this.navigator.listener = new CustomNavMenuItem(103, -4, this.navigator.context.getString(R.string.IDS_DOPPLER), 1, session.isDopplerEnabled(), new int[]{R.drawable.nav_menu_doppler_off, R.drawable.nav_menu_doppler_on, R.drawable.nav_menu_doppler_disable}, this.navigator.errorListener);
                } else {
                    this.navigator.listener.setSelected(session.isDopplerEnabled());
                }
                items.add(this.navigator.listener);
                items.add(new CustomNavMenuItem(113, -3, this.navigator.context.getString(R.string.IDS_FAV_LAYER), 1, session.isFavoritesLayerEnabled(), new int[]{R.drawable.nav_menu_favorites_off, R.drawable.nav_menu_favorites_on}, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(114, 3, this.navigator.context.getString(R.string.IDS_ROADSIDE_ASSISTANCE), 0, R.drawable.nav_menu_roadside, this.navigator.errorListener));
                items.add(new CustomNavMenuItem(13, 4, this.navigator.context.getString(R.string.IDS_GIVE_FEEDBACK), 0, R.drawable.nav_menu_givefeedback, this.navigator.errorListener));
                break;
        }
        return items.toArray(new MenuItem[items.size()]);
    }

    /**
     * Opening the menu hides the arrival panel, and closing it shows the panel again.
     */
    public void onMenuShow() {
        this.navigator.hideArrivalPanel();
    }

    public void onMenuDismiss() {
        this.navigator.showArrivalPanel();
    }
}
