package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.HeadingListener;
import com.jalnetec.app.nexgen.resources.MapCallbacks;
import com.jalnetec.app.nexgen.resources.dialog.DialogCallback;
import com.jalnetec.app.nexgen.resources.route.RouteType;

public interface MapViewCallbacks extends MapCallbacks {

	FavoritePlace[] getFavoritePlaces();

    void removePlace(Place place);

	void refreshMap();

	boolean isPlaceSaved(Place place);

	void selectPlace(Place place);

	Location getCurrentLocation();

	void addPlace(Place place);

	void addHeadingListener(HeadingListener listener);

	void removeHeadingListener(HeadingListener listener);

	void setRefreshInterval(long time);

	void startGps();

	void stopGps();

	void setTrafficEnabled(boolean enabled);

	void setCompassEnabled(boolean enabled);

	void applyPreferences(Preferences prefs);

	void setMapLocked(boolean locked);

	void setRouteVisible(boolean visible);

	void setSearchActive(boolean active);

	void setDetailShown(boolean shown);

	/**
	 * The callback receives the user's response to the message dialog.
	 */
	void showMessage(String title, String text, DialogCallback action);

	boolean hasPlace(Place place);

	boolean isTrafficEnabled();

	boolean isCompassEnabled();

	boolean isNavigating();

	boolean isRouteVisible();

	boolean isMapLocked();

	boolean isFollowingGps();

	RouteOptions getRouteOptions();

	boolean isSearchActive();

	boolean isDetailShown();

	String getScreenId();

	boolean isMapReady();

	void clearRouteOverlay();

	void showSearchPanel();

	/**
	 * Shows the route panel for the given route type, from startCard to endCard.
	 */
	void showRouteCards(RouteType type, Card startCard, Card endCard);

	void hideSearchPanel();

	void hideRoutePanel();

	void setMapReady(boolean ready);

}
