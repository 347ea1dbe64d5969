package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;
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

	int getZoomLevel2();

	void refreshOverlays();

	void showCards(Card[] cards, int selectedCardIndex);

	void clearSelection();

	void selectCard(Card selectedCard);

	void setInteractive(boolean interactive);

}
