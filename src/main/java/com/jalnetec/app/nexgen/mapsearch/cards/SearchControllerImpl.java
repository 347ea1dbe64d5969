package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.searchlist2.SearchListControl;
import com.jalnetec.app.nexgen.search.control.SearchController;

import java.util.Hashtable;
import java.util.Timer;

/*
 * UNFINISHED (does not compile yet, stays out of the build): the search controller behind
 * AppNavigator.getNavigationController(). Written so far: the state the mapsearch.cards tasks and
 * listeners read (fields, constants, the shared MapCardState) and the members whose parts exist.
 * Still to write: the SearchController members, and the fields whose types are missing
 * (view, appController, navPanel, mapView, pinManager, poiLayerProvider).
 */
public class SearchControllerImpl implements SearchController {
    public static final String LOG_TAG = "SearchController";
    public static final float DEFAULT_ZOOM = 15.0F;
    public static final int ANIMATION_DURATION_MS = 500;

    /** The results and selection the map cards show, shared with MapCardState's static slots. */
    static MapCardState searchState = new MapCardState();

    BaseState state;
    MapController mapController;
    Layer mapLayer;
    SearchListControl resultList;
    int mapWidth;
    int mapHeight;
    boolean trackingActive;
    boolean needShowWorldMap = true;
    boolean detailOpen;
    boolean trafficFocused;
    boolean useDefaultRouteOptions;
    int tabIndex;
    Timer timer;
    Runnable refreshRunnable;
    TrafficIncident trafficIncident;
    Pin selectedPin;
    Pin focusPin;
    Pin highlightPin;
    Pin locationPin;
    /** Pin to the card it stands for. */
    final Hashtable pinCardMap = new Hashtable();

    Card currentCard;
    Card selectedCard;

    public BaseState getCurrentState() {
        return state;
    }

    void setCurrentCard(Card card) {
        currentCard = card;
    }

    void setSelectedCard(Card card) {
        selectedCard = card;
    }

    public Pin findPin(Card card) {
        for (Object key : pinCardMap.keySet()) {
            if (pinCardMap.get(key) == card) {
                return (Pin) key;
            }
        }
        return null;
    }

    public CameraParameters getCameraParameters() {
        return mapController.getCameraPosition();
    }

    public void setCameraParameters(CameraParameters camera) {
        mapController.moveTo(camera);
    }

    public void animateCamera(CameraParameters camera, AnimationParameters animation) {
        mapController.animateTo(camera, animation);
    }

    public void setGpsMode(MapController.GPSMode mode) {
        mapController.setGpsMode(mode);
    }
}
