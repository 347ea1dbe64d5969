package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.search.ui.model.Card;

/**
 * Lets the cards drive the map: GPS mode, view state, overlays, tracking and card selection.
 */
public interface MapViewController {

	/**
	 * Any GPSMode is accepted, not only the follow-me mode the parameter name suggests.
	 */
	void setGpsMode(MapController.GPSMode defaultFollowMe);

	void setViewState(MapViewState mapViewState);

	Card[] extractCards(Object[] submits, int categoryIndex, boolean gridView);

	boolean isOverlayVisible();

	void clearOverlays();

	boolean isGpsActive();

	void startTracking();

	void stopTracking();

	boolean isMapCentered();

	boolean isRotated();

	MapCardState getMapLayer();

	int getZoomLevel();

	void refreshOverlays();

	void showCards(Card[] cards, int selectedCardIndex);

	void clearSelection();

	void selectCard(Card selectedCard);

	void setInteractive(boolean interactive);

	/*
	 * The map fragment's side (map.MapFragment, MapStatusHandler, FragmentMapView through
	 * AppNavigator.getMapManager(), and MainActivity): the map is set up, pins are made and
	 * cards are put on it.
	 */
	void initializeMap(MapController mapController, float avatarScale);

	MapOptions createMapOptions(String apiKey);

	Pin createPin(PinParameters parameters);

	void showCard(Card card);

	void addCard(Card card);

	void setLayerEnabled(boolean enabled);

	void refreshMap();

	boolean isMapBusy();

	void updateLayout();

	boolean isMapTouchLocked();

	boolean isRotationLocked();

	/* the trip's map view: the default view, or the alternate (follow-me) one */
	void showDefaultView();

	void showAlternateView();

}
