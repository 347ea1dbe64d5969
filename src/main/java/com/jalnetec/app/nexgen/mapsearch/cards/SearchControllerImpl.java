/*
 * Acts as the main map screen's controller for search and the map. It takes search results (cards,
 * movies, theaters), pins them on the map, keeps the shared results and selection in the static
 * MapCardState, and moves the screen between the map view states: initial, main, result list,
 * result detail, navigation and traffic detail. The main screen registers its parts through the
 * addCallbacks overloads; most of these drop the cached states so they are rebuilt over the new
 * parts, and isJoined decides whether a state's activate and deactivate run. Map settings wait in
 * fields until onMapControllerReady delivers the map, because almost every map call is skipped
 * while mapController is null. Routes go out through NavigationCallbacks.requestRoute and come
 * back into startRoute, which hands the cards to the navigation widget.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Category;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapController.OnAvatarClickedListener;
import com.evridor.map3d.MapController.OnMapLongClickListener;
import com.evridor.map3d.MapController.OnStaticPOIClickListener;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.OptionalLayer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.navigation.Preferences;
import com.evridor.notification.ui.NotificationController.MessageType;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.searchlist2.SearchListControl;
import com.jalnetec.app.nexgen.core.event.SearchEventListener;
import com.jalnetec.app.nexgen.core.route.RouteSession;
import com.jalnetec.app.nexgen.mapsearch.cards.BaseState;
import com.jalnetec.app.nexgen.core.search.state.StateRequest;
import com.jalnetec.app.nexgen.core.ui.panel.CompassPanel;
import com.jalnetec.app.nexgen.core.ui.panel.DetailsPanel;
import com.jalnetec.app.nexgen.core.ui.panel.FavoritesPanel;
import com.jalnetec.app.nexgen.core.ui.panel.LayersPanel;
import com.jalnetec.app.nexgen.core.ui.panel.MapControlsPanel;
import com.jalnetec.app.nexgen.core.ui.panel.NavigationPanel;
import com.jalnetec.app.nexgen.core.ui.panel.NotificationPanel;
import com.jalnetec.app.nexgen.core.ui.panel.PlaceCardPanel;
import com.jalnetec.app.nexgen.core.ui.panel.PromptPanel;
import com.jalnetec.app.nexgen.core.ui.panel.QuickSearchPanel;
import com.jalnetec.app.nexgen.core.ui.panel.ResultListPanel;
import com.jalnetec.app.nexgen.core.ui.panel.RouteSummaryPanel;
import com.jalnetec.app.nexgen.core.ui.panel.SearchBarPanel;
import com.jalnetec.app.nexgen.core.ui.panel.SettingsPanel;
import com.jalnetec.app.nexgen.core.ui.panel.StatusPanel;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;
import com.jalnetec.app.nexgen.core.ui.panel.ZoomPanel;
import com.jalnetec.app.nexgen.map2.FavLayerTileProvider;
import com.jalnetec.app.nexgen.map2.MapControllerProvider;
import com.jalnetec.app.nexgen.map2.SearchStateListener;
import com.jalnetec.app.nexgen.resources.navigation.wrapper.BaseNavigationWidget;
import com.jalnetec.app.nexgen.resources.ui.base.DetailPanelBase;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.resources.ui.base.SlidingListBase;
import com.jalnetec.app.nexgen.resources.ui.base.SlidingPanelBase;
import com.jalnetec.app.nexgen.resources.ui.base.ViewReadyCallback;
import com.jalnetec.app.nexgen.resources.ui.base.WebViewBase;
import com.jalnetec.app.nexgen.widget.FragmentStateListener;
import com.jalnetec.app.nexgen.widget.MainViewController;
import com.jalnetec.app.nexgen.widget.MapViewListener;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.widget.DetailState;
import java.util.Date;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.evridor.billing.util.Nimlog;
import ltk.sdk.EventLog;
import ltk.sdk.EventText;
import ltk.sdk.FeedbackEvent;
import ltk.sdk.IssueType;
import com.evridor.common.data.Point;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LatLngBound;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.RecentPlaceManager;
import com.evridor.search.ui.internal.SQLiteHelper;
import com.evridor.search.ui.internal.preference.PreferenceEngine;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.common.LTKException;
import com.evridor.search.reversegeocode.ReverseGeocodeInformation;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;
import com.jalnetec.app.nexgen.resources.geocode.ReverseGeocodeListener2;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.preference.PreferenceController;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsModule;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.mapsearch.ui.views.CardPager;
import com.jalnetec.app.nexgen.mapsearch.ui.views.DetailPanel;
import com.jalnetec.app.nexgen.mapsearch.ui.views.RouteOverlay;
import com.jalnetec.app.nexgen.mapsearch.views.panels.MapPanel;
import com.jalnetec.app.nexgen.mapsearch.views.panels.ResultView;
import com.jalnetec.app.nexgen.mapsearch.views.panels.RouteControl;

import java.util.EnumMap;

import java.util.Hashtable;
import java.util.Timer;

/**
 * The search controller behind AppNavigator.getNavigationController(): it holds the screen parts
 * the main screen registers, the map, and the results and selection the map cards show, and moves
 * them together when a search, a selection or a route comes. The app around it is reached through
 * NavigationCallbacks.
 */
public class SearchControllerImpl implements SearchController, MapViewController, MapPanel {
    public static final String LOG_TAG = "SearchController";
    /**
     * Zoom that moveTo falls back on when the map gives no camera, and the value getZoomLevel
     * reports, as 15, before the map is ready.
     */
    public static final float DEFAULT_ZOOM = 15.0F;
    public static final int ANIMATION_DURATION_MS = 500;
    /** Part of the name of the map's optional layer of satellite imagery. */
    static final String SATELLITE_LAYER_NAME = "satellite";

    /** The results and selection the map cards show, shared with MapCardState's static slots. */
    static MapCardState searchState = new MapCardState();

    /**
     * Used for the search history store, the super favorite size preference, starting the share
     * and web activities, and isRotationLocked, which can only answer true when this context is an
     * Activity.
     */
    final Context context;
    /**
     * The app around the controller: the keyboard, no-results and error messages, route requests,
     * feedback, the search box and the server's messages all go through it.
     */
    final NavigationCallbacks app;
    final LTKContext ltkContext;
    /**
     * Gives the last location to getCenterPlace, createMapOptions and the favorite routes, and the
     * fixes while tracking. Each of those checks it for null; stopTracking does not, but it only
     * reaches the provider when gpsListener is set, which startTracking does only with a provider.
     */
    LocationProvider locationProvider;

    /** The map view state the screen is in; setViewState moves it. */
    BaseState state;
    /** The states, each made when first entered from the parts registered by then. */
    final EnumMap<MapViewState, BaseState> states = new EnumMap<MapViewState, BaseState>(MapViewState.class);
    /**
     * Null until onMapControllerReady or initializeMap runs, and again after release. Nearly every
     * map call checks it, so settings made in the meantime are kept in fields and applied when the
     * map arrives.
     */
    MapController mapController;
    float avatarScale;
    /** The favorites layer, and the provider of its tiles. */
    Layer mapLayer;
    FavLayerTileProvider poiLayerProvider;
    /** Makes the favorites layer's markers and tiles: the main screen's map (MapViewListener). */
    MapFragment markerFactory;
    SearchListControl resultList;
    /**
     * Map size in pixels from onWindowSizeChanged; showAll fits a bounding box only when both
     * sides are positive, and otherwise centers the camera on the places.
     */
    int mapWidth;
    int mapHeight;
    boolean landscape;
    boolean trackingActive;
    boolean needShowWorldMap = true;
    /**
     * True while the details are open: showDetails sets it; goBack, a submitted query, resetSearch
     * and showLocation clear it. isDetailMode reports it.
     */
    boolean detailOpen;
    boolean trafficFocused;
    boolean useDefaultRouteOptions;
    /**
     * 0 for the movie tab, 1 for the theater tab, as showMovieTab and showTheaterTab set it.
     */
    int tabIndex;
    Timer timer;
    Runnable refreshRunnable;
    /**
     * Handler on the main thread: updateLocation reposts fixes that arrive on other threads onto
     * it, scheduleRefresh posts the refresh task on it, and stopTracking removes that task from
     * it.
     */
    final android.os.Handler appController = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Moves the camera and avatar to the provider's fixes while tracking. */
    MockGpsLocationListener gpsListener;
    TrafficIncident trafficIncident;
    /**
     * The pin currently drawn as selected; selectCard swaps it, while hidePopup, clearSelection
     * and clearPins drop it.
     */
    Pin selectedPin;
    Pin focusPin;
    /**
     * Set by highlightCard to the card's pin (null for a card without one) and cleared by
     * resetPanel; it is not drawn as selected.
     */
    Pin highlightPin;
    Pin locationPin;
    /** Pin to the card it stands for. */
    final Hashtable pinCardMap = new Hashtable();

    Card currentCard;
    /**
     * The card last selected. clearSelection nulls it after telling the selection listener its id
     * is no longer selected; getCurrentPlace and showGoTo read it.
     */
    Card selectedCard;
    /**
     * The favorite being edited. editFavorite puts the stored favorite's card here when the place
     * already is a favorite, before the edit screen opens.
     */
    Card editingCard;
    /**
     * Options given through setRouteOptions; while it is null, getRouteOptions falls back on the
     * shared state's options.
     */
    RouteOptions routeOptions;
    /**
     * The mode last asked through setGpsMode. getGpsMode reports it only while there is no map;
     * with a map it asks the map itself.
     */
    GPSMode gpsMode;
    boolean trafficOn;
    /** What the map was last told about its traffic layer. */
    boolean mapTrafficShown;
    boolean dopplerOn;
    boolean satelliteOn;
    boolean favoritesOn;
    /**
     * Starts true; setMapControlsEnabled and setInteractive both write it, and isMapTouchLocked
     * reports its inverse.
     */
    boolean mapControlsEnabled = true;
    boolean dataLoaded;
    /**
     * Set by startSearch; isStarted and isInitialized report it.
     */
    boolean started;
    boolean paused;
    int networkType;

    /**
     * Listeners a screen installed through the setters below. Keeping them lets
     * registerMapListeners reinstall them, instead of the controller's own, when the map arrives
     * or resetMapView runs.
     */
    OnAvatarClickedListener avatarClickedListener;
    OnMapLongClickListener mapLongClickListener;
    OnStaticPOIClickListener staticPoiClickListener;
    StaticPOIBubbleResolver staticPoiBubbleResolver;

    /* the screen parts */
    BaseNavigationWidget navigation;
    FooterView footer;
    WebViewBase webView;
    /** The traffic incident panel (widget.TrafficDetailPanel). */
    DetailPanelBase navPanel;
    /**
     * The two picture panels: openPhotoGallery feeds both, and onLeftArrowClick collapses
     * whichever is open, the switcher first.
     */
    SlidingPanelBase gallery;
    SlidingListBase imageSwitcher;
    FragmentStateListener fragments;
    DetailState secondaryDetail;
    /**
     * When set, showInList gives results to it instead of the bound list control, and resetSearch
     * hides it.
     */
    MainViewController resultListPart;
    DetailState detail;
    DetailView2 panel;
    /**
     * Told card ids as they become selected (selectCard) or unselected (clearSelection);
     * setLocationProvider sets it.
     */
    SearchStateListener selectionListener;
    /* parts only the map view states drive, registered through addCallbacks(Object) */
    ResultView searchBox;
    /**
     * Slots filled by addCallbacks(Object) according to the type of each registered part;
     * makeState builds the states over them and isJoined checks them.
     */
    RouteOverlay listOverlay;
    CardPager pendingCards;
    DetailPanel detailPanel;
    RouteControl routeControl;
    RouteSession routeSession;
    /**
     * Every part passed to addCallbacks(Object), in the order of registration; the same part
     * registered twice appears twice.
     */
    final java.util.List parts = new java.util.ArrayList();

    boolean suggestionsShown;
    boolean movieTipShowing;
    /**
     * Set from outside through setFavoritesChanged; resumeSearch clears it once the panel is
     * present and the favorite routes have been asked for again.
     */
    boolean favoritesChanged;
    boolean editFavoriteMode;
    Card originalCard;
    /** The card the place menu's feedback is about. */
    Card feedbackCard;
    Card pendingCard;
    /**
     * Set by applyPreferences or setPreferences; while it is null, getPreferences falls back on
     * the shared state's preferences.
     */
    Preferences preferences;
    /** The super favorites' route summaries. */
    final FavoriteRouteCache favoriteRoutes;

    void setCurrentCard(Card card) {
        currentCard = card;
    }

    /**
     * Sets only the field; selectCard also updates the shared state, the pins and the selection
     * listener.
     */
    void setSelectedCard(Card card) {
        selectedCard = card;
    }

    /**
     * Walks the pin-to-card table and compares by identity, so an equal card held as a different
     * object is not found. A Hashtable holds no null values, so a null card finds no pin.
     */
    public Pin findPin(Card card) {
        for (Object key : pinCardMap.keySet()) {
            if (pinCardMap.get(key) == card) {
                return (Pin) key;
            }
        }
        return null;
    }

    /**
     * Begins in InitialState and puts it in the cache, so the first setViewState reads its state
     * from there and partsChanged keeps it.
     */
    public SearchControllerImpl(Context context, NavigationCallbacks app, LTKContext ltkContext,
            LocationProvider locationProvider) {
        this.context = context;
        this.app = app;
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        state = new InitialState(this);
        states.put(MapViewState.InitialState, state);
        favoriteRoutes = new FavoriteRouteCache(this);
    }

    /* ---- the screen parts, registered by the main screen ---- */

    @Override
    public void addCallbacks(BaseNavigationWidget navigation) {
        // Storing a part and then calling partsChanged drops every cached state except the current
        // one, so the next entry into any other state builds it over this part.
        this.navigation = navigation;
        partsChanged();
    }

    @Override
    public void addCallbacks(FooterView footer) {
        this.footer = footer;
        partsChanged();
    }

    @Override
    public void addCallbacks(WebViewBase webView) {
        // Stored without partsChanged: no state is built over the web view, so the cached states
        // stay.
        this.webView = webView;
    }

    @Override
    public void addCallbacks(DetailPanelBase detailPanel) {
        this.navPanel = detailPanel;
        partsChanged();
    }

    @Override
    public void addCallbacks(SlidingPanelBase slidingPanel) {
        this.gallery = slidingPanel;
        partsChanged();
    }

    @Override
    public void addCallbacks(SlidingListBase slidingList) {
        this.imageSwitcher = slidingList;
        partsChanged();
    }

    @Override
    public void addCallbacks(FragmentStateListener fragments) {
        // Stored without partsChanged; clearState asks it to clear the fragments.
        this.fragments = fragments;
    }

    @Override
    public void addCallbacks(MainViewController resultList) {
        // Goes on to addCallbacks(Object), which adds it to parts and drops the cached states;
        // whether it also fills one of the typed slots there depends on the types the object
        // implements.
        this.resultListPart = resultList;
        // the list is also the result list state's overlay
        addCallbacks((Object) resultList);
    }

    @Override
    public void addCallbacks(DetailState detail) {
        this.detail = detail;
        // the panel is also the result detail state's view
        addCallbacks((Object) detail);
    }

    @Override
    public void addCallbacks(DetailView2 panel) {
        // Besides rebuilding the states, the panel becomes the store where the favorite route
        // cache keeps routes; startSearch and resumeSearch ask for favorite routes only while it
        // is set.
        this.panel = panel;
        partsChanged();
        favoriteRoutes.setRouteStore(panel);
    }

    /** The main screen's map controller, as the map cards see it. */
    public MapViewController getMapViewController() {
        // The controller is its own MapViewController, so the map cards reach the same object.
        return this;
    }

    /* ---- the LTK context and the location, as the screens ask for them ---- */

    @Override
    public LTKContext getLtkContext() {
        // This getter and the five after it each answer with the one LTK context given at
        // construction.
        return ltkContext;
    }

    @Override
    public LTKContext getSearchEngine() {
        return ltkContext;
    }

    @Override
    public LTKContext getContext() {
        return ltkContext;
    }

    @Override
    public LTKContext getConfiguration() {
        return ltkContext;
    }

    @Override
    public LTKContext getSearchContext() {
        return ltkContext;
    }

    @Override
    public LTKContext getSuggestionSource() {
        return ltkContext;
    }

    /**
     * This getter and the two like it below each answer with the location provider given at
     * construction.
     */
    @Override
    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /** The trip's map, told when the selection changes (NavigationWrapper). */
    @Override
    public void setLocationProvider(SearchStateListener navigationMap) {
        // Stores the selection listener that selectCard and clearSelection tell about card ids;
        // the location provider field is left as it is.
        this.selectionListener = navigationMap;
    }

    @Override
    public LocationProvider getSearchConfig() {
        return locationProvider;
    }

    @Override
    public LocationProvider getImageCache() {
        return locationProvider;
    }

    /* ---- the map ---- */

    @Override
    public void onMapControllerReady(MapController mapController, float avatarScale) {
        // Runs each time a map is delivered; the map is held before any setup below, since every
        // following call reads the field.
        this.mapController = mapController;
        this.avatarScale = avatarScale;
        registerMapListeners();
        // Applies the traffic flag that may have been set before the map existed and records what
        // the map was told, which refreshTraffic later compares against.
        mapController.showTraffic(trafficOn);
        mapTrafficShown = trafficOn;
        mapController.showDoppler(dopplerOn);
        // Satellite and favorites read their flags from the fields, so choices made before the map
        // are applied here.
        showSatellite();
        showFavoritesLayer();
        // results that came before the map get their pins now
        Card[] cards = getResultCards();
        if (cards != null) {
            pinCards(cards);
        }
        // Tracking is started on each map arrival; startTracking registers its listener only when
        // none exists, so a second arrival does not register again.
        startTracking();
    }

    /** The map's taps come to the controller, unless a screen set its own listener. */
    void registerMapListeners() {
        // Pin taps, the traffic incident bubble and click listeners, and the optional-layer
        // listener are always the controller's own. Avatar, long-press and static POI taps use the
        // screen's stored listener when one is set and the controller's own otherwise. The POI
        // bubble resolver has no default and is set only when stored.
        mapController.setOnPinClickListener(new PinClickListener(this));
        mapController.setAvatarClickedListener(avatarClickedListener != null ? avatarClickedListener
                : new AvatarClickListener(this));
        mapController.setOnMapLongClickListener(mapLongClickListener != null ? mapLongClickListener
                : new MapLongClickListener(this));
        mapController.setOnStaticPOIClickListener(staticPoiClickListener != null ? staticPoiClickListener
                : new StaticPoiClickListener(this));
        if (staticPoiBubbleResolver != null) {
            mapController.setStaticPOIBubbleResolver(staticPoiBubbleResolver);
        }
        mapController.setTrafficIncidentBubbleResolver(new TrafficBubbleResolver(this));
        mapController.setOnTrafficIncidentClickListener(new TrafficIncidentClickListener(this));
        mapController.setOnOptionalLayersUpdatedListener(new OptionalLayersListener(this));
    }

    @Override
    public boolean isMapReady() {
        // True from map arrival until release.
        return mapController != null;
    }

    @Override
    public Pin addPin(PinParameters parameters) {
        // Without the map no pin is made and null comes back.
        return mapController != null ? mapController.addPin(parameters) : null;
    }

    public CameraParameters getCameraParameters() {
        return mapController != null ? mapController.getCameraPosition() : null;
    }

    public void setCameraParameters(CameraParameters camera) {
        if (mapController != null) {
            // Moves without animation; animateCamera below is the animated form.
            mapController.moveTo(camera);
        }
    }

    public void animateCamera(CameraParameters camera, AnimationParameters animation) {
        if (mapController != null) {
            mapController.animateTo(camera, animation);
        }
    }

    public void setGpsMode(MapController.GPSMode mode) {
        gpsMode = mode;
        if (mapController != null) {
            mapController.setGpsMode(mode);
        }
    }

    @Override
    public GPSMode getGpsMode() {
        // Asks the live map when there is one, so a mode the map changed by itself is reported;
        // otherwise the last requested mode.
        return mapController != null ? mapController.getGpsMode() : gpsMode;
    }

    @Override
    public void moveTo(double latitude, double longitude) {
        // Keeps the current zoom, tilt and heading and changes only the center. The camera is null
        // either without a map, where setCameraParameters then does nothing, or when the map
        // reports no position, where zoom 15, tilt 90 and heading 0 are used.
        CameraParameters camera = getCameraParameters();
        float zoom = camera != null ? camera.getZoomLevel() : DEFAULT_ZOOM;
        float tilt = camera != null ? camera.getTiltAngle() : 90;
        float heading = camera != null ? camera.getHeadingAngle() : 0;
        setCameraParameters(new CameraParameters(new Coordinates(latitude, longitude), zoom, tilt, heading));
    }

    @Override
    public void centerOn(Coordinates coordinates) {
        moveTo(coordinates.getLatitude(), coordinates.getLongitude());
    }

    @Override
    public void setZoomLevel(float zoom) {
        // Unlike moveTo there are no defaults: without a camera the zoom request is dropped.
        CameraParameters camera = getCameraParameters();
        if (camera != null) {
            setCameraParameters(new CameraParameters(camera.getPosition(), zoom, camera.getTiltAngle(),
                    camera.getHeadingAngle()));
        }
    }

    @Override
    public void zoomIn() {
        CameraParameters camera = getCameraParameters();
        if (camera != null) {
            // One level up from the current zoom, e.g. 15.0 to 16.0; no bound is applied here.
            // zoomOut below subtracts one the same way.
            setZoomLevel(camera.getZoomLevel() + 1);
        }
    }

    @Override
    public void zoomOut() {
        CameraParameters camera = getCameraParameters();
        if (camera != null) {
            setZoomLevel(camera.getZoomLevel() - 1);
        }
    }

    @Override
    public void panTo(int x, int y) {
        if (mapController != null) {
            // The screen point becomes coordinates through the map's projection; a point it cannot
            // convert gives null and the camera stays.
            Coordinates target = mapController.getProjection().fromScreenLocation(new Point(x, y));
            if (target != null) {
                centerOn(target);
            }
        }
    }

    @Override
    public void setOnAvatarClickedListener(OnAvatarClickedListener listener) {
        // Stored as well as handed on, so registerMapListeners keeps it when the map comes again;
        // set before the map exists, it is installed only when the map arrives. The three setters
        // below work the same way.
        avatarClickedListener = listener;
        if (mapController != null) {
            mapController.setAvatarClickedListener(listener);
        }
    }

    @Override
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
        if (mapController != null) {
            mapController.setOnMapLongClickListener(listener);
        }
    }

    @Override
    public void setOnStaticPOIClickListener(OnStaticPOIClickListener listener) {
        staticPoiClickListener = listener;
        if (mapController != null) {
            mapController.setOnStaticPOIClickListener(listener);
        }
    }

    @Override
    public void setStaticPOIBubbleResolver(StaticPOIBubbleResolver resolver) {
        staticPoiBubbleResolver = resolver;
        if (mapController != null) {
            mapController.setStaticPOIBubbleResolver(resolver);
        }
    }

    @Override
    public void setAvatarMode(AvatarMode mode) {
        // Needs both the map and its avatar; otherwise the mode is dropped, not kept for later.
        if (mapController != null && mapController.getAvatar() != null) {
            mapController.getAvatar().setMode(mode);
        }
    }

    @Override
    public void setToastEnabled(boolean enabled) {
        if (mapController != null) {
            mapController.enableToast(enabled);
        }
    }

    @Override
    public void onWindowSizeChanged(boolean visible, int width, int height) {
        landscape = visible;
        mapWidth = width;
        mapHeight = height;
    }

    /* ---- map layers ---- */

    @Override
    public boolean isTrafficOn() {
        return trafficOn;
    }

    @Override
    public void setTrafficOn(boolean on) {
        // Without the map only the flag changes and mapTrafficShown keeps its old value;
        // onMapControllerReady later shows the flag and brings both in line.
        trafficOn = on;
        if (mapController != null) {
            mapController.showTraffic(on);
            mapTrafficShown = on;
        }
    }

    @Override
    public void setTrafficLayerEnabled(boolean enabled) {
        // The traffic, doppler, satellite and favorites setters come in pairs; the second form
        // only delegates, so each layer's work stays in one place.
        setTrafficOn(enabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        return trafficOn;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        setTrafficOn(enabled);
    }

    @Override
    public boolean isDopplerOn() {
        return dopplerOn;
    }

    @Override
    public void setDopplerOn(boolean on) {
        dopplerOn = on;
        if (mapController != null) {
            mapController.showDoppler(on);
        }
    }

    @Override
    public boolean isDopplerEnabled() {
        return dopplerOn;
    }

    @Override
    public void setDopplerEnabled(boolean enabled) {
        setDopplerOn(enabled);
    }

    @Override
    public boolean isDopplerAvailable() {
        // Reports only whether a map exists.
        return mapController != null;
    }

    @Override
    public boolean isSatelliteOn() {
        return satelliteOn;
    }

    @Override
    public void setSatelliteOn(boolean on) {
        satelliteOn = on;
        showSatellite();
    }

    @Override
    public boolean isSatelliteEnabled() {
        return satelliteOn;
    }

    @Override
    public void setSatelliteEnabled(boolean enabled) {
        setSatelliteOn(enabled);
    }

    /** The map's optional layer whose name tells satellite imagery is shown or hidden as asked. */
    void showSatellite() {
        // Without the map or its optional layer list nothing happens; onMapControllerReady calls
        // this again once the map is there.
        if (mapController == null || mapController.getOptionalLayers() == null) {
            return;
        }
        for (Object layer : mapController.getOptionalLayers()) {
            OptionalLayer optional = (OptionalLayer) layer;
            // Matches any layer whose lower-cased name contains the word, e.g. one named
            // "Satellite HD"; every match is set, not only the first, and layers without a name
            // are skipped.
            if (optional.getName() != null && optional.getName().toLowerCase().contains(SATELLITE_LAYER_NAME)) {
                optional.setEnabled(satelliteOn);
            }
        }
    }

    @Override
    public boolean isFavoritesOn() {
        return favoritesOn;
    }

    @Override
    public void setFavoritesOn(boolean on) {
        favoritesOn = on;
        showFavoritesLayer();
    }

    @Override
    public boolean isFavoritesLayerEnabled() {
        return favoritesOn;
    }

    @Override
    public void setFavoritesLayerEnabled(boolean enabled) {
        setFavoritesOn(enabled);
    }

    /**
     * The map's favorites layer (a custom layer of the favorites' markers, made when first shown)
     * is shown with the user's favorites as they are now, or hidden.
     */
    void showFavoritesLayer() {
        // Needs both the map and the marker factory, which only a part implementing
        // MapViewListener provides; until both are present the request waits for a later call.
        if (mapController == null || markerFactory == null) {
            return;
        }
        // The layer is built only on the first call made while favorites are on; a call while they
        // are off leaves it unbuilt. Favorite taps on its tiles come back through
        // FavoritePlaceClickListener.
        if (mapLayer == null) {
            if (!favoritesOn) {
                return;
            }
            MapControllerProvider provider = new MapControllerProvider();
            provider.bindController(mapController);
            poiLayerProvider = new FavLayerTileProvider(mapController.getTileFactory(), markerFactory, provider);
            poiLayerProvider.setFavoriteClickListener(new FavoritePlaceClickListener(this));
            mapLayer = mapController.addLayer(new LayerParameters(poiLayerProvider, 0, FavLayerTileProvider.TILE_ZOOM,
                    FavLayerTileProvider.TILE_ZOOM, LayerParameters.LayerOrder.LAYER_ORDER_COMMON_1, 0, true));
        } else {
            // Once built, showing reloads the favorites and rebuilds the tiles so that edits
            // appear, then invalidates the layer; hiding only makes it invisible and keeps it for
            // reuse.
            if (favoritesOn) {
                poiLayerProvider.loadFavorites();
                poiLayerProvider.rebuildTiles();
                mapLayer.invalidate();
            }
            mapLayer.setVisible(favoritesOn);
        }
    }

    /* ---- search results: the list and the pins ---- */

    @Override
    public void bindControl(SearchListControl control) {
        resultList = control;
    }

    @Override
    public void onQuerySubmitted() {
        // A new query drops the selection and closes the details before its results come.
        clearSelection();
        detailOpen = false;
    }

    @Override
    public void saveRecentQuery(String query) {
        // Null and blank queries are not saved; e.g. "  " trims to nothing and is skipped, while "
        // cafe " is saved untrimmed.
        if (query != null && query.trim().length() > 0) {
            SQLiteHelper.getInstance(context).saveUserSearchHistory(query);
        }
    }

    @Override
    public void handleSearchResult(LTKRequest request, SingleSearchInformation info, Card[] cards) {
        // The forms without a query reuse the text already in the shared state, so the header
        // keeps the words of the last search.
        showSearchResults(request, info, cards, searchState.getSearchText());
    }

    @Override
    public void handleSearchResult(LTKRequest request, SingleSearchInformation info, Card[] cards, String searchName) {
        showSearchResults(request, info, cards, searchName);
    }

    @Override
    public void onCardsReceived(LTKRequest request, SingleSearchInformation info, Card[] cards) {
        showSearchResults(request, info, cards, searchState.getSearchText());
    }

    @Override
    public void onCardsReceivedWithQuery(LTKRequest request, SingleSearchInformation info, Card[] cards, String query) {
        showSearchResults(request, info, cards, query);
    }

    /**
     * A search's cards: kept as the current results, shown in the result list (which pages on
     * through the request) and pinned on the map.
     */
    @Override
    public void showSearchResults(LTKRequest request, SingleSearchInformation info, Card[] cards, String query) {
        // Null or empty results only bring the app's no-results message; the shared state, pins
        // and list stay as they were.
        if (cards == null || cards.length == 0) {
            app.showNoResults();
            return;
        }
        searchState.startCardSearch(request, info, cards);
        searchState.setSearchText(query);
        app.hideKeyboard();
        // The selection is cleared before pinCards removes the pins, so the old selected pin is
        // unselected and the listener hears of it while its card is still known.
        clearSelection();
        // Results travel as a two-slot array: cards first, events second. A null second slot marks
        // a plain card search, the only kind the bound list control can take on its own.
        showInList(request, info, new Object[] { cards, null });
        pinCards(cards);
        // The camera moves after the pins are placed, over the places of the same cards.
        showAll(cards);
    }

    /**
     * Puts results in the result list and shows it: through the main screen's list part, which
     * picks the list for them, or straight into the bound list control.
     */
    void showInList(LTKRequest request, SingleSearchInformation info, Object[] results) {
        // The details and the main panel are hidden first, so the list comes up alone.
        if (detail != null) {
            detail.hide();
        }
        if (panel != null) {
            panel.hide();
        }
        if (resultListPart != null) {
            resultListPart.showResults(request, info, results);
            resultListPart.show();
        } else if (resultList != null && results[1] == null && results[0] instanceof Card[]) {
            resultList.setData(request, info, (Card[]) results[0]);
        }
        // The view state moves to the result list even when neither list is present.
        setViewState(MapViewState.ResultListState);
    }

    /* ---- movies and theaters ---- */

    @Override
    public void handleMoviesResult(LTKRequest request, SingleSearchInformation info, ResultDescription description,
            EventSummary[] events, ProxMatchContent[] movies, Card[] cards) {
        showMovieResults(request, info, events, movies);
    }

    @Override
    public void showMovieResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events,
            ProxMatchContent[] movies) {
        // Movies have no places, so the result pins are removed and none are set; theaters get
        // pins later through onTheatersUpdated or showMovieDetail.
        if (movies == null || movies.length == 0) {
            app.showNoResults();
            return;
        }
        searchState.startProxSearch(request, info, movies, events);
        clearSelection();
        clearPins();
        showInList(request, info, new Object[] { movies, events });
    }

    @Override
    public void showMovieResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events,
            ProxMatchContent[] movies, boolean more, String query) {
        searchState.setSearchText(query);
        showMovieResults(request, info, events, movies);
    }

    /** A movie tip was tapped: its movies are shown. */
    @Override
    public void showMovieTips(LTKRequest request, SingleSearchInformation info, EventSummary[] events,
            ProxMatchContent[] movies) {
        // The tip is marked as gone before its movies are shown.
        movieTipShowing = false;
        showMovieResults(request, info, events, movies);
    }

    @Override
    public void handleTheatersResult(LTKRequest request, SingleSearchInformation info, EventSummary[] events,
            Card[] theaters) {
        showTheaterResults(request, info, events, theaters);
    }

    @Override
    public void showTheaterResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events,
            Card[] theaters) {
        if (theaters == null || theaters.length == 0) {
            app.showNoResults();
            return;
        }
        // Theaters are kept with their events, so the list shows both, and unlike movies they get
        // pins and the camera.
        searchState.startCardSearchWithEvents(request, info, theaters, events);
        clearSelection();
        showInList(request, info, new Object[] { theaters, events });
        pinCards(theaters);
        showAll(theaters);
    }

    @Override
    public void showTheaterResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events,
            Card[] theaters, boolean more, String query) {
        searchState.setSearchText(query);
        showTheaterResults(request, info, events, theaters);
    }

    /** The theaters of a movie's list came (or paged on): they get their pins. */
    @Override
    public void onTheatersUpdated(Card[] theaters) {
        // Theaters that page into a movie's list join the pins as onCardsUpdated adds them.
        onCardsUpdated(theaters);
    }

    @Override
    public void selectMovie(ProxMatchContent[] movies, int index, Date[] dates) {
        // The first slot of the shared state is taken as theaters only when it holds cards; after
        // a movie search it holds movies and null is passed instead.
        Card[] theaters = searchState.getCardSlots()[0] instanceof Card[] ? (Card[]) searchState.getCardSlots()[0] : null;
        searchState.setProxCardsWithDates(theaters, movies, index, dates);
    }

    @Override
    public void showMovieDetail(ProxMatchContent[] movies, Card[] theaters) {
        searchState.setProxCardsWithDates(theaters, movies, 0, null);
        // Pins are replaced only when there are theaters; an empty or null list keeps the pins
        // already on the map.
        if (theaters != null && theaters.length > 0) {
            pinCards(theaters);
        }
    }

    /** A movie of the details was picked: the theaters showing it that day stand on the map. */
    @Override
    public void movieSelected(EventContent movie, Card[] theaters, Date date) {
        searchState.setSummaryCards(theaters, movie, date);
        if (theaters != null && theaters.length > 0) {
            pinCards(theaters);
            showAll(theaters);
        }
    }

    @Override
    public void theaterSelected(Card theater, EventContent[] movies, Date date) {
        searchState.setSummarySelection(theater, movies, date);
        selectCard(theater);
    }

    @Override
    public void onMoviePageSelected(int position) {
        // The shared state's index for the movie list moves to the page, e.g. page 2 sets index 2
        // for the LIST_SLOT_PROX slot.
        searchState.setIndexForKind(position, MapCardState.LIST_SLOT_PROX);
    }

    @Override
    public void showMovieTab() {
        tabIndex = 0;
    }

    @Override
    public void showTheaterTab() {
        tabIndex = 1;
    }

    /** The list paged on (or was set): the new cards get their pins. */
    public void onCardsUpdated(Card[] cards) {
        // Unlike pinCards, old pins stay and only cards without a pin get one; cards without a
        // location, or arriving before the map, get none. The shared state takes the batch first.
        if (cards == null) {
            return;
        }
        searchState.addCardBatch(cards);
        for (int i = 0; i < cards.length; i++) {
            if (findPin(cards[i]) == null) {
                Pin pin = createPin(cards[i]);
                if (pin != null) {
                    pinCardMap.put(pin, cards[i]);
                }
            }
        }
    }

    /** The cards of the current search, or null. */
    Card[] getResultCards() {
        // Null when nothing was searched or when the first slot holds movies.
        return searchState.getCardSlots()[0] instanceof Card[] ? (Card[]) searchState.getCardSlots()[0] : null;
    }

    /**
     * Replaces the map's result pins by one pin for each card that has a location
     * (PinCreationThread's work, run here: the selection that follows needs the pins).
     */
    void pinCards(Card[] cards) {
        // The old pins leave even without a map, since the table is cleared; PinCreationThread's
        // run is called directly, so it runs on the caller's thread.
        clearPins();
        if (mapController != null) {
            new PinCreationThread(this, cards).run();
        }
    }

    /** The map's card pin (its images and bubble) at the card's place; -999 marks a missing coordinate. */
    Pin createPin(Card card) {
        // Returns null without the map, a card, its place or its location; otherwise it relies on
        // markerFactory, which a MapViewListener part supplies.
        if (mapController == null || card == null || card.getPlace() == null || card.getPlace().getLocation() == null) {
            return null;
        }
        MapLocation location = card.getPlace().getLocation();
        if (location.getLatitude() == -999D || location.getLongitude() == -999D) {
            Nimlog.warn(LOG_TAG, "This has no location and should not generate Pin!!");
            return null;
        }
        return markerFactory.createPinForCard(card);
    }

    /** Moves the camera over the cards' places. */
    void showAll(Card[] cards) {
        if (mapController == null) {
            return;
        }
        // The bounds start inverted (latitude 90 and -90, longitude 180 and -180), so the first
        // located card sets both ends of each.
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i].getPlace() == null || cards[i].getPlace().getLocation() == null) {
                continue;
            }
            MapLocation location = cards[i].getPlace().getLocation();
            if (location.getLatitude() == -999D || location.getLongitude() == -999D) {
                continue;
            }
            minLat = Math.min(minLat, location.getLatitude());
            maxLat = Math.max(maxLat, location.getLatitude());
            minLon = Math.min(minLon, location.getLongitude());
            maxLon = Math.max(maxLon, location.getLongitude());
            count++;
        }
        // No card with a usable location: the camera stays.
        if (count == 0) {
            return;
        }
        // One place, or a map whose size is not yet known, centers on the midpoint at the current
        // zoom; e.g. places at (40, -74) and (42, -72) on an unsized map center at (41, -73).
        if (count == 1 || mapWidth <= 0 || mapHeight <= 0) {
            moveTo((minLat + maxLat) / 2, (minLon + maxLon) / 2);
            return;
        }
        // The top left is the north-west corner (largest latitude, smallest longitude) and the
        // bottom right the south-east corner.
        LatLngBound bound = new LatLngBound();
        bound.topLeftLatitude = maxLat;
        bound.topLeftLongitude = minLon;
        bound.bottomRightLatitude = minLat;
        bound.bottomRightLongitude = maxLon;
        // The camera factory fits the box into the map's pixel size; a null camera leaves the view
        // unchanged.
        CameraParameters camera = mapController.createCameraFactory().createCamera(mapWidth, mapHeight, 0, bound);
        if (camera != null) {
            setCameraParameters(camera);
        }
    }

    @Override
    public void clearPins() {
        // Pins leave the map only while it exists; the table and the selected pin are reset in any
        // case.
        if (mapController != null) {
            for (Object pin : pinCardMap.keySet()) {
                ((Pin) pin).remove();
            }
        }
        pinCardMap.clear();
        selectedPin = null;
    }

    @Override
    public void showSearchError(SearchException exception) {
        // The error entry points below all end here, in the app's error display.
        app.showSearchError(exception);
    }

    @Override
    public void handleSearchError(SearchException exception) {
        showSearchError(exception);
    }

    @Override
    public void onSearchError(SearchException exception) {
        showSearchError(exception);
    }

    @Override
    public void showError(SearchException exception) {
        showSearchError(exception);
    }

    /** Runs the current search again (the user changed the interests it searches). */
    @Override
    public void refreshSearch() {
        // Needs both a bound list control and non-empty text; the stored text is searched again
        // around the place getCenterPlace gives.
        String text = searchState.getSearchText();
        if (resultList != null && text != null && text.length() > 0) {
            new SearchByPlaceTask(this, getCenterPlace(), text, null).perform();
        }
    }

    /** A place at the map's center, or at the last location before the map is up. */
    Place getCenterPlace() {
        // With neither a camera position nor a last location the place gets a fresh MapLocation
        // left as it starts.
        Place place = new Place();
        CameraParameters camera = getCameraParameters();
        MapLocation location = new MapLocation();
        if (camera != null && camera.getPosition() != null) {
            location.setLatitude(camera.getPosition().getLatitude());
            location.setLongitude(camera.getPosition().getLongitude());
        } else if (locationProvider != null && locationProvider.requestLastLocation() != null) {
            location.setLatitude(locationProvider.requestLastLocation().getLatitude());
            location.setLongitude(locationProvider.requestLastLocation().getLongitude());
        }
        place.setLocation(location);
        return place;
    }

    @Override
    public void setSearchText(String text) {
        searchState.setSearchText(text);
    }

    @Override
    public String getSearchText() {
        return searchState.getSearchText();
    }

    /** A new search is about to run: the old results leave the map. */
    void prepareSearch() {
        // Selection first, then pins, as in showSearchResults, so the selected pin is unselected
        // before it is removed.
        clearSelection();
        clearPins();
    }

    /** The header over the results names what was searched. */
    void showSearchLabel(String label) {
        searchState.setSearchText(label);
    }

    /** Centers the map on the card's pin. */
    void showPinFor(Card card) {
        // Moves to the card's own coordinates rather than its pin, so it also works for cards
        // without a pin.
        if (card != null && card.getPlace() != null && card.getPlace().getLocation() != null) {
            moveTo(card.getPlace().getLocation().getLatitude(), card.getPlace().getLocation().getLongitude());
        }
    }

    /**
     * Shows cards with the one at index selected. A search's cards (MODE_DEFAULT) fill the result
     * list and the map, and when the list already holds them (a result's pin tapped) the one at
     * index opens as its row does; cards from elsewhere (a selected pin, a point of the map)
     * open in the details and get a pin when they have none.
     */
    void showResultCards(Card[] cards, int index, int mode) {
        // The shared state takes the cards, index and mode first. For MODE_DEFAULT with the list
        // already holding these very cards (a result's pin tapped), selectCards selects the card
        // and opens its details, and the method returns. New cards replace the list and the pins,
        // then the card at index is only selected. Other modes add a pin for each card and open
        // the details.
        searchState.setSelectedSlot(cards, index, mode, false);
        if (mode == MapCardState.MODE_DEFAULT) {
            if (!listShows(cards)) {
                showInList(null, null, new Object[] { cards, null });
                pinCards(cards);
            } else {
                selectCards(cards, index, null);
                return;
            }
        } else {
            for (int i = 0; i < cards.length; i++) {
                addCard(cards[i]);
            }
        }
        // An index outside the cards, e.g. -1, shows them with nothing selected.
        if (index >= 0 && index < cards.length) {
            selectCard(cards[index]);
            if (mode != MapCardState.MODE_DEFAULT) {
                showDetails();
            }
        }
    }

    /** Whether the result list holds just these cards. */
    private boolean listShows(Card[] cards) {
        // Compares by identity and in order: the same cards in another order, or equal copies,
        // count as different; without a bound list control the answer is false.
        Card[] shown = resultList != null ? resultList.getData() : null;
        if (shown == null || shown.length != cards.length) {
            return false;
        }
        for (int i = 0; i < cards.length; i++) {
            if (shown[i] != cards[i]) {
                return false;
            }
        }
        return true;
    }

    /** A card for the place (a map point, a geocoded location, a category's place). */
    Card createCard(Place place, Category category) {
        return new Card(place);
    }

    /** The location goes to the details, which ask its address and list it as a held finger's point is listed. */
    void showLocation(Location location, int mode) {
        // Selects and pins nothing: the shared state holds the location in its selected slot, with
        // true as the last flag unlike showResultCards, and the detail state is entered.
        detailOpen = false;
        searchState.setSelectedSlot(location, 0, mode, true);
        setViewState(MapViewState.ResultDetailState);
    }

    /** The avatar was tapped: the address where the device stands is listed. */
    void presentLocation(Location location, int mode) {
        showLocation(location, mode);
    }

    /** A point of interest of the map itself was tapped. */
    void showStaticPoi(com.evridor.common.data.StaticPOI poi, int mode) {
        // Builds a one-card list from the POI's name and coordinates; the mode decides, as in
        // showResultCards, whether it goes into the list or straight to the details with a pin of
        // its own.
        Place place = new Place();
        place.setName(poi.getName());
        MapLocation mapLocation = new MapLocation();
        mapLocation.setLatitude(poi.getLatitude());
        mapLocation.setLongitude(poi.getLongitude());
        place.setLocation(mapLocation);
        showResultCards(new Card[] { createCard(place, null) }, 0, mode);
    }

    /**
     * A single search for the card's place by its search filter (a favorite tapped on the map);
     * the places found are shown as the favorite's cards would be, under the same mode.
     */
    void startSingleSearch(final Card card, final int mode) {
        // Needs a card with a place and location; the search covers one region at those
        // coordinates.
        MapLocation location = card.getPlace().getLocation();
        SearchRegion[] regions = { new SearchRegion(location.getLatitude(), location.getLongitude()) };
        new com.evridor.search.singlesearch.SingleSearchRequest(ltkContext, card.getPlace(), regions,
                new com.evridor.search.singlesearch.SingleSearchListener() {
                    public void onSingleSearch(SingleSearchInformation information,
                            com.evridor.search.singlesearch.SingleSearchRequest request) {
                        // Found cards replace the tapped one; with none found, on error or on
                        // time-out the tapped card itself is shown, under the same mode. Start,
                        // progress, completion and cancellation show nothing.
                        Card[] cards = new com.evridor.search.ui.internal.search.SearchResult(information, request)
                                .getCards();
                        showResultCards(cards.length > 0 ? cards : new Card[] { card }, 0, mode);
                    }

                    public void onRequestError(LTKException exception, LTKRequest request) {
                        showResultCards(new Card[] { card }, 0, mode);
                    }

                    public void onRequestStart(LTKRequest request) {
                    }

                    public void onRequestProgress(int progress, LTKRequest request) {
                    }

                    public void onRequestComplete(LTKRequest request) {
                    }

                    public void onRequestCancelled(LTKRequest request) {
                    }

                    public void onRequestTimeOut(LTKRequest request) {
                        showResultCards(new Card[] { card }, 0, mode);
                    }
                }, new com.evridor.search.singlesearch.SingleSearchConfiguration()).startRequest();
    }

    /** A long press on the map: the address there is asked for and opens as a card. */
    void reverseGeocoder(final Coordinates coordinates) {
        new ReverseGeocodeRequest(ltkContext, coordinates.getLatitude(), coordinates.getLongitude(), false,
                new ReverseGeocodeListener2() {
                    public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request) {
                        // The address's location is kept when there is one, but the pressed
                        // coordinates are written over it, so the card stands where the finger
                        // was.
                        MapLocation mapLocation = information.getMapLocation();
                        if (mapLocation == null) {
                            mapLocation = new MapLocation();
                        }
                        mapLocation.setLatitude(coordinates.getLatitude());
                        mapLocation.setLongitude(coordinates.getLongitude());
                        GeocodeLocationsTask task = new GeocodeLocationsTask(SearchControllerImpl.this,
                                new MapLocation[] { mapLocation });
                        task.perform();
                    }

                    // On failure a bare location at the pressed coordinates opens in the details
                    // under MODE_ALT.
                    public void onRequestError(LTKException exception, LTKRequest request) {
                        Location location = new Location();
                        location.setLatitude(coordinates.getLatitude());
                        location.setLongitude(coordinates.getLongitude());
                        showLocation(location, MapCardState.MODE_ALT);
                    }
                }).startRequest();
    }

    /** Cards that came without a search (geocoded locations): shown as results. */
    void displaySearchResults(LTKRequest request, SingleSearchInformation info, Card[] cards) {
        // Goes through showSearchResults with the text already in the shared state.
        showSearchResults(request, info, cards, searchState.getSearchText());
    }

    @Override
    public void showCardsAt(Card[] cards, int index) {
        showCards(cards, index);
    }

    void calculateRoute(Card origin, Card destination, RouteOptions options) {
        // Goes out through the app, with no HOV choice, not from the list and with live traffic;
        // calculateRouteWithFlags passes the HOV choice on.
        app.requestRoute(origin, destination, options, null, false, true);
    }

    void calculateRouteWithFlags(Card origin, Card destination, RouteOptions options, Boolean hov) {
        app.requestRoute(origin, destination, options, hov, false, true);
    }

    /** The start was located: the trip starts from there. */
    void startNav(Card origin, Card destination, RouteOptions options, Boolean hov) {
        // Skips the app and starts the route directly.
        startRoute(origin, destination, options, hov, false, true);
    }

    /* ---- the map's optional layers (OptionalLayersListener) ---- */

    boolean hasTrafficLayer() {
        // The traffic and incident layers both follow the one traffic flag; the POI layer counts
        // as present while any result pin exists.
        return trafficOn;
    }

    boolean hasIncidentLayer() {
        return trafficOn;
    }

    boolean hasPoiLayer() {
        return !pinCardMap.isEmpty();
    }

    /**
     * The map's layers were updated: the traffic layer is set again only when the map does not
     * show what was asked (setting it makes the map update its layers once more).
     */
    void refreshTraffic(boolean force) {
        // E.g. trafficOn true while the map was last told false sends showTraffic(true) once;
        // after that the two agree and later layer updates pass through without another call.
        if (mapController != null && mapTrafficShown != trafficOn) {
            mapController.showTraffic(trafficOn);
            mapTrafficShown = trafficOn;
        }
    }

    void refreshIncidents(boolean force) {
        refreshTraffic(force);
    }

    void refreshPois(boolean force) {
        // Re-pins the current result cards.
        refreshOverlays();
    }

    @Override
    public void resetSearch() {
        // Clears the shared state and its text, the selection, the pins, the details and the list
        // before the main view state is entered.
        searchState.reset();
        searchState.setSearchText(null);
        clearSelection();
        clearPins();
        if (detail != null) {
            detail.hide();
        }
        detailOpen = false;
        if (resultListPart != null) {
            resultListPart.hide();
        }
        setViewState(MapViewState.MainViewState);
    }

    @Override
    public void clearState() {
        // The fragments are cleared after the search is reset, and only when that part is
        // registered.
        resetSearch();
        if (fragments != null) {
            fragments.clearFragments();
        }
    }

    /* ---- selection and details ---- */

    @Override
    public void selectCards(Card[] cards, int index, Date[] dates) {
        // Null cards or an index outside 0 to length-1 do nothing, e.g. index 3 of three cards;
        // otherwise the shared state takes cards and dates, the card is selected and its details
        // open.
        if (cards == null || index < 0 || index >= cards.length) {
            return;
        }
        searchState.setCardsWithDates(cards, index, dates);
        selectCard(cards[index]);
        showDetails();
    }

    /**
     * These detail entry points all select the card at index and open its details.
     */
    @Override
    public void onCardSelected(Card[] cards, int index) {
        selectCards(cards, index, null);
    }

    @Override
    public void showPlaceDetails(Card[] cards, int index) {
        selectCards(cards, index, null);
    }

    @Override
    public void showFavoriteDetails(Card[] cards, int index) {
        selectCards(cards, index, null);
    }

    @Override
    public void showContactDetails(Card[] cards, int index) {
        selectCards(cards, index, null);
    }

    @Override
    public void showDetail(Card[] cards, int index) {
        selectCards(cards, index, null);
    }

    @Override
    public void showCards(Card[] cards, int index) {
        // Null cards do nothing; otherwise MODE_DEFAULT, so the cards go to the result list and
        // the map.
        if (cards == null) {
            return;
        }
        showResultCards(cards, index, MapCardState.MODE_DEFAULT);
    }

    @Override
    public void showDetails() {
        // detailOpen is set even when nothing is selected; the detail part is filled and the place
        // recorded as recent only with a selected card.
        detailOpen = true;
        if (detail != null && selectedCard != null) {
            detail.showCard(selectedCard);
        }
        if (selectedCard != null && selectedCard.getPlace() != null) {
            addRecentPlace(selectedCard.getPlace());
        }
        // The footer is updated after the state change, so it reflects the detail state.
        setViewState(MapViewState.ResultDetailState);
        if (footer != null) {
            footer.updateFooter();
        }
    }

    /** An opened place becomes a recent one, unless it is one already (a copy: the store gives it its row id). */
    private void addRecentPlace(Place place) {
        // The copy is compared with the stored recents; a read error skips adding it, and the
        // add's own result is not looked at.
        final Place recent = new Place();
        recent.copy(place);
        final RecentPlaceManager recents = new RecentPlaceManager(ltkContext, null);
        recents.getRecentPlaces(new RecentPlaceManager.OnGetRecentPlacesListener() {
            public void onGetRecentPlaces(java.util.List places, com.evridor.search.place.PlaceError error) {
                if (error == null && !places.contains(recent)) {
                    recents.addRecentPlaces(java.util.Collections.singletonList(recent),
                            new RecentPlaceManager.OnAddRecentPlacesListener() {
                                public void onAddRecentPlaces(java.util.List added, com.evridor.search.place.PlaceError e) {
                                }
                            });
                }
            }
        });
    }

    /** Selects the card's pin and centers the map on it. */
    @Override
    public void selectCard(Card card) {
        // The previous pin is unselected unless it is the same pin; a card without a pin still
        // becomes selected and the map moves to it. The listener hears only true here; the
        // previous card's unselection is reported only by clearSelection.
        setSelectedCard(card);
        searchState.setSelectedCard(card);
        Pin pin = findPin(card);
        if (selectedPin != null && selectedPin != pin) {
            selectedPin.setSelected(false);
        }
        selectedPin = pin;
        if (pin != null) {
            pin.setSelected(true);
        }
        if (selectionListener != null && card != null) {
            selectionListener.onSelectionChanged(card.getID(), true);
        }
        showPinFor(card);
    }

    @Override
    public void focusCard(Card card) {
        // focusCard, showCard(Card) and onCardShown all reach selectCard.
        selectCard(card);
    }

    @Override
    public void showCard(Card card) {
        selectCard(card);
    }

    @Override
    public void clearSelection() {
        // Unselects the pin and reports the card's id as unselected before both fields and the
        // shared state's selection are dropped.
        if (selectedPin != null) {
            selectedPin.setSelected(false);
        }
        if (selectionListener != null && selectedCard != null) {
            selectionListener.onSelectionChanged(selectedCard.getID(), false);
        }
        selectedPin = null;
        selectedCard = null;
        searchState.setSelectedCard(null);
    }

    @Override
    public Card getSelectedCard() {
        return selectedCard;
    }

    /* ---- navigation ---- */

    /** The app's feature check has answered (upsell done or dismissed): the route goes. */
    @Override
    public void requestRoute(Card origin, Card destination, RouteOptions options, Boolean hov, boolean fromList,
            boolean requestLiveTraffic) {
        // The app calls back here once its check is done; unlike navigateTo and planRoute, which
        // go out to the app, this goes straight to startRoute.
        startRoute(origin, destination, options, hov, fromList, requestLiveTraffic);
    }

    /** A card swiped to go: a route to it, with the saved options when none are given. */
    @Override
    public void showCard(Card card, RouteOptions options) {
        // Options given with the card win over the saved ones.
        navigateTo(card, options != null ? options : getRouteOptions());
    }

    @Override
    public void navigateTo(Card destination, RouteOptions options) {
        // Passes a null origin; planRoute below makes the same request.
        app.requestRoute(null, destination, options, null, false, true);
    }

    @Override
    public void planRoute(Card destination, RouteOptions options) {
        app.requestRoute(null, destination, options, null, false, true);
    }

    @Override
    public void openRoute(Card origin, Card destination, RouteOptions options, Boolean hov, boolean fromList,
            boolean requestLiveTraffic) {
        app.requestRoute(origin, destination, options, hov, fromList, requestLiveTraffic);
    }

    /** The route is allowed: the navigation part takes the two cards and starts its session. */
    @Override
    public void startRoute(Card origin, Card destination, RouteOptions options, Boolean hov, boolean fromList,
            boolean requestLiveTraffic) {
        // Without the navigation part the request is dropped.
        if (navigation == null) {
            return;
        }
        RouteOptions routeOptions = options != null ? options : getRouteOptions();
        navigation.setRouteOptions(routeOptions);
        navigation.setCards(origin, destination);
        // the navigation state starts the session as it comes up; without its views it is started here
        setViewState(MapViewState.NavState);
        // isJoined for the navigation state needs navigation and footer; navigation exists here,
        // so the session is started directly only when the footer is missing.
        if (!isJoined(MapViewState.NavState)) {
            navigation.startSession();
        }
    }

    @Override
    public RouteOptions getRouteOptions() {
        // The options saved here win over the shared state's.
        return routeOptions != null ? routeOptions : searchState.getRouteOptions();
    }

    @Override
    public void setRouteOptions(RouteOptions options) {
        routeOptions = options;
        // options saved during a trip reach it: its choices (no fix to recalculate from) are planned again
        if (isNavigating()) {
            // The trip gets the merged options, then the current state is told its route cards
            // changed so it plans them again.
            navigation.setRouteOptions(getRouteOptions());
            state.onRouteCardsChanged(navigation.getOrigin(), navigation.getDestination(), true, true);
        }
    }

    @Override
    public boolean isNavigating() {
        return navigation != null && navigation.isNavigating();
    }

    @Override
    public void onNavigationStarted() {
        // startRoute enters the navigation state once the cards are handed on; the session reports
        // here from within it, and the footer's Go as soon as it asked for the route
    }

    @Override
    public void onNavigationStopped() {
        // Back to the result list while the shared state holds cards, else to the main view; after
        // a movie search, with movies in the first slot, that is the main view.
        setViewState(getResultCards() != null ? MapViewState.ResultListState : MapViewState.MainViewState);
    }

    @Override
    public void handleNavigationEnd(boolean arrived) {
        // the trip's end stops the session as a cancel does: the map controls and footer come back
        handleNavigationCancel();
    }

    @Override
    public void handleNavigationCancel() {
        // The session stops before the view state changes.
        if (navigation != null) {
            navigation.stopSession();
        }
        onNavigationStopped();
    }

    /**
     * The navigation screen's actions: 1 stops the trip, 2 opens the route options, 5 shares the
     * destination, 12 adds the destination to the favorites.
     */
    @Override
    public void performAction(int actionId) {
        switch (actionId) {
            // When deleteNavigation(true) returns false, or there is no navigation, the session is
            // stopped here instead.
            case 1:
                // the navigation ends the trip (its end stops the session); without one, the session stops
                if (navigation == null || !navigation.deleteNavigation(true)) {
                    handleNavigationCancel();
                }
                break;
            case 2:
                RouteOptionsModule.getInstance().showRouteOptions(context);
                break;
            case 5:
                // Sharing and the favorite toggle both need a destination; without one the action
                // is ignored.
                if (navigation != null && navigation.getDestination() != null) {
                    shareCard(navigation.getDestination());
                }
                break;
            case SearchController.EVENT_CODE_12:
                if (navigation != null && navigation.getDestination() != null) {
                    toggleFavorite(navigation.getDestination());
                }
                break;
            default:
                break;
        }
    }

    /* ---- favorites and recents ---- */

    @Override
    public boolean favoriteExists(Card card) {
        // False for a null card or one without a place; otherwise the favorites store answers.
        return card != null && card.getPlace() != null && PlaceUtil.isFavoriteExists(card.getPlace());
    }

    @Override
    public boolean isFavorite(Card card) {
        return favoriteExists(card);
    }

    @Override
    public void toggleFavorite(Card card) {
        if (card == null || card.getPlace() == null) {
            return;
        }
        // The favorite form of the place is looked up before the check, and that same object is
        // removed or added.
        FavoritePlace favorite = PlaceUtil.getFavoritePlace(card.getPlace());
        if (favoriteExists(card)) {
            PlaceUtil.getFavoriteList(ltkContext).remove(favorite);
        } else {
            PlaceUtil.getFavoriteList(ltkContext).add(favorite);
        }
    }

    /**
     * The favorites list's Edit and a place picked for a favorite come here: the card opens in the
     * edit screen, whose Save stores it.
     */
    @Override
    public void saveFavorite(Card card) {
        // Saving opens the edit screen; the store is written by that screen's Save.
        editFavorite(card);
    }

    @Override
    public void addFavorite(FavoritePlace place) {
        PlaceUtil.getFavoriteList(ltkContext).add(place);
    }

    @Override
    public FavoritePlace[] getFavorites() {
        return PlaceUtil.getFavoriteList(ltkContext).toArray();
    }

    /** The first favorites, as many as the main panel shows. */
    @Override
    public FavoritePlace[] getSuperFavorites() {
        // E.g. 7 favorites and a size of 4 give the first four; 2 favorites give both; a size of 0
        // gives an empty array.
        FavoritePlace[] favorites = getFavorites();
        int size = Math.min(favorites.length, PreferenceEngine.getSuperFavoriteSize(context));
        FavoritePlace[] result = new FavoritePlace[size];
        System.arraycopy(favorites, 0, result, 0, size);
        return result;
    }

    @Override
    public FavoritePlace[] getDefaultFavoritePlaces() {
        // Two entries: home first, then work.
        return new FavoritePlace[] {
                PlaceUtil.getMyHomeFavoritePlace(context), PlaceUtil.getMyWorkFavoritePlace(context)
        };
    }

    @Override
    public FavoritePlace[] getRecentPlaces() {
        // Each recent place is turned into a favorite form, in the store's order.
        Place[] places = PlaceUtil.getRecentsList(ltkContext).toArray();
        FavoritePlace[] result = new FavoritePlace[places.length];
        for (int i = 0; i < places.length; i++) {
            result[i] = PlaceUtil.getFavoritePlace(places[i]);
        }
        return result;
    }

    @Override
    public Card getEditingCard() {
        return editingCard;
    }

    @Override
    public void setEditingCard(Card card) {
        editingCard = card;
    }

    @Override
    public void prepareFavorite(Card card) {
        editingCard = card;
    }

    /* ---- sharing, web, feedback ---- */

    @Override
    public void share(Card card, String message) {
        // The text is the message, a newline, the card's name and then a newline and its address;
        // e.g. a null message and a card "Cafe" at "1 Main St" give "Cafe\n1 Main St"; with both
        // null it is empty.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        StringBuilder text = new StringBuilder();
        if (message != null) {
            text.append(message);
        }
        if (card != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(card.getName());
            if (card.getAddress() != null) {
                text.append('\n').append(card.getAddress());
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is what is started, so it carries FLAG_ACTIVITY_NEW_TASK too; Android needs
        // that flag to start an activity from a context that is not an activity.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void shareCard(Card card) {
        share(card, null);
    }

    @Override
    public void openWebPage(String url, String title, int pageType, ViewReadyCallback callback) {
        if (url == null) {
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void giveFeedback(Card card) {
        // the place menu's report is about the place on the detail screen (screen 2)
        feedbackCard = card;
        // Screen 2 is the one sendFeedback attaches feedbackCard's place to.
        app.openFeedback((short) 2);
    }

    /* ---- the screen's life ---- */

    @Override
    /** The favorites and recents stores open over the LTK context (the main panel reads them next). */
    public void loadData() {
        // The stores are set up over the LTK context before the flag is raised.
        DataFactory.instance().init(ltkContext);
        dataLoaded = true;
    }

    @Override
    public void startSearch() {
        // started is set before the state's onLoaded runs, so isStarted already answers true
        // there.
        started = true;
        state.onLoaded();
        if (panel != null) {
            // Favorite routes are asked for only when the main panel is registered, since it
            // stores and shows them.
            requestFavoriteRoutes();
        }
        // the search box comes in after the screen has read its start extras, and with it the
        // start's request (another app's, a notification's) is taken
        post(new Runnable() {
            public void run() {
                showSearchBar();
            }
        });
    }

    @Override
    public void pauseSearch() {
        paused = true;
    }

    @Override
    public void resumeSearch() {
        // favoritesChanged stays set while the panel is missing, so the request waits for a resume
        // that finds the panel.
        paused = false;
        // favorites added or edited meanwhile get their routes
        if (favoritesChanged && panel != null) {
            favoritesChanged = false;
            requestFavoriteRoutes();
        }
    }

    @Override
    public void restartSearch() {
        paused = false;
        // Unpauses and puts the result pins back.
        refreshMap();
    }

    @Override
    public void showMenu() {
        if (footer != null) {
            // Each call flips the footer menu, shown to hidden or hidden to shown.
            footer.setMenuVisible(!footer.isMenuVisible());
        }
    }

    @Override
    public void setMapControlsEnabled(boolean enabled) {
        mapControlsEnabled = enabled;
        if (footer != null) {
            footer.setEnabled(enabled);
        }
    }

    @Override
    public void setNetworkState(int networkType) {
        this.networkType = networkType;
    }

    /* ---- MapViewController: what the map cards ask of the controller ---- */

    @Override
    public void setViewState(MapViewState viewState) {
        // The state being left is read before the field changes. The old state is deactivated with
        // the target and the new one activated with the origin, each only when its views are
        // joined. Entering the state it is already in deactivates and then reactivates the same
        // object.
        MapViewState from = state.getState();
        BaseState old = state;
        // the new state stands before it is activated: a state that moves on at once (a single
        // result straight to its detail) leaves from there
        state = stateFor(viewState);
        if (isJoined(from)) {
            old.deactivate(viewState);
        }
        if (isJoined(viewState)) {
            state.activate(from);
        }
        // the search box's buttons follow the view (back arrow over results and details)
        app.updateSearchBoxButtons();
    }

    MapViewState getViewState() {
        return state.getState();
    }

    /**
     * One state per view state is cached; a missing entry, e.g. after partsChanged, is built with
     * makeState from the parts present now.
     */
    BaseState stateFor(MapViewState viewState) {
        BaseState s = states.get(viewState);
        if (s == null) {
            s = makeState(viewState);
            states.put(viewState, s);
        }
        return s;
    }

    /**
     * A state over the parts registered now; the traffic panel is the sliding panel the trip and
     * the traffic detail hold (the others hold none).
     */
    BaseState makeState(MapViewState viewState) {
        // Each state captures the parts present when it is built; a part registered later is seen
        // only after partsChanged drops the cache. A view state not listed falls back on a new
        // InitialState.
        switch (viewState) {
            case MainViewState:
                return new MainViewState(this, panel, searchBox, this, null, footer);
            case ResultListState:
                return new ResultListState(this, listOverlay, this, searchBox, panel, null, pendingCards, footer);
            case ResultDetailState:
                return new ResultDetailState(this, detailPanel, null, listOverlay, this, gallery, imageSwitcher, panel,
                        null, footer);
            case NavState:
                // no result list over the trip
                return new NavigationState(this, navigation, navPanel, routeControl, this, null, footer, navPanel);
            case TrafficDetailState:
                return new TrafficDetailState(this, navPanel, navPanel, this, footer);
            default:
                return new InitialState(this);
        }
    }

    /** A part came: the states are made again over it when next entered. */
    void partsChanged() {
        // The current state survives, so the object active now is the one deactivated next, even
        // though it was built over older parts.
        states.clear();
        states.put(state.getState(), state);
    }

    /**
     * Whether the state's views are all registered, so that its activate and deactivate run;
     * without them the controller only notes the view it is in.
     */
    boolean isJoined(MapViewState viewState) {
        // E.g. the result detail state needs detailPanel, listOverlay, gallery, imageSwitcher and
        // footer; with the gallery missing, setViewState only records the state and its activate
        // does not run.
        switch (viewState) {
            case ResultListState:
                return listOverlay != null && searchBox != null && panel != null && footer != null;
            case ResultDetailState:
                return detailPanel != null && listOverlay != null && gallery != null && imageSwitcher != null
                        && footer != null;
            case NavState:
                return navigation != null && footer != null;
            case TrafficDetailState:
                return navPanel != null && footer != null;
            default:
                // the main view's state checks its views itself
                return true;
        }
    }

    @Override
    public Card[] extractCards(Object[] submits, int categoryIndex, boolean gridView) {
        // E.g. submits {cards, events} with index 0 gives the cards; index 1, a negative index or
        // a slot not holding cards gives null.
        if (submits == null || categoryIndex < 0 || categoryIndex >= submits.length || !(submits[categoryIndex] instanceof Card[])) {
            return null;
        }
        return (Card[]) submits[categoryIndex];
    }

    @Override
    public boolean isOverlayVisible() {
        // Visible means only that result pins exist.
        return !pinCardMap.isEmpty();
    }

    @Override
    public void clearOverlays() {
        clearPins();
    }

    @Override
    public boolean isGpsActive() {
        return trackingActive;
    }

    @Override
    public void startTracking() {
        // trackingActive is set even without a provider; the listener is made and registered once,
        // so repeated calls from map arrival or prepareFollowMe do not register again.
        trackingActive = true;
        if (gpsListener == null && locationProvider != null) {
            gpsListener = new MockGpsLocationListener(this);
            locationProvider.startTracking(gpsListener);
        }
    }

    @Override
    public void stopTracking() {
        // Cancels the timer when one exists and removes the refresh task from the main handler.
        trackingActive = false;
        if (gpsListener != null) {
            locationProvider.cancelLocationRequest(gpsListener);
            gpsListener = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        appController.removeCallbacks(refreshRunnable);
    }

    /** A fix (or an interpolated one): the avatar goes there, and the app's last location takes the newest fix. */
    void updateLocation(final Location location) {
        // A call made off the main thread re-enters this method through the main handler, where it
        // passes this check.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // the mock GPS timer's thread: the map and its widgets are the main thread's
            appController.post(new Runnable() {
                public void run() {
                    updateLocation(location);
                }
            });
            return;
        }
        // The app's last location is refreshed before the avatar moves, and even without the map.
        AppContext.getInstance().updateLastLocation();
        if (mapController != null && mapController.getAvatar() != null) {
            mapController.getAvatar().setLocation(location);
        }
    }

    /** The traffic refresh runs a minute after the latest fix, then every minute. */
    void scheduleRefresh() {
        // One task object is created and reused; 60000 ms is one minute.
        if (refreshRunnable == null) {
            refreshRunnable = new PeriodicRefreshTask(this);
        }
        appController.postDelayed(refreshRunnable, 60000L);
    }

    @Override
    public boolean isMapCentered() {
        // Centered means any mode other than invalid and stand-by; a null mode, possible before
        // the map, counts as not centered.
        GPSMode mode = getGpsMode();
        return mode != null && mode != GPSMode.GPS_MODE_INVALID && mode != GPSMode.GPS_MODE_STAND_BY;
    }

    @Override
    public boolean isRotated() {
        // Any heading other than exactly 0 counts as rotated, e.g. 0.5 degrees.
        CameraParameters camera = getCameraParameters();
        return camera != null && camera.getHeadingAngle() != 0;
    }

    @Override
    public MapCardState getMapLayer() {
        // Hands out the shared static state, so the map cards read the same results and selection
        // as the controller.
        return searchState;
    }

    @Override
    public int getZoomLevel() {
        CameraParameters camera = getCameraParameters();
        // Truncates: a zoom of 15.9 reports 15.
        return camera != null ? (int) camera.getZoomLevel() : (int) DEFAULT_ZOOM;
    }

    @Override
    public void refreshOverlays() {
        // Re-pins all current result cards; with none there the pins stay as they are.
        Card[] cards = getResultCards();
        if (cards != null) {
            pinCards(cards);
        }
    }

    @Override
    public void setInteractive(boolean interactive) {
        mapControlsEnabled = interactive;
    }

    @Override
    public void refreshMap() {
        refreshOverlays();
    }

    @Override
    public void refresh() {
        refreshMap();
    }

    @Override
    public boolean isResultListShown() {
        // These view checks compare only the current state's view state, whether or not its views
        // are joined.
        return state.getState() == MapViewState.ResultListState;
    }

    @Override
    public boolean isResultListVisible() {
        return state.getState() == MapViewState.ResultListState;
    }

    @Override
    public boolean isResultDetailShown() {
        return state.getState() == MapViewState.ResultDetailState;
    }

    @Override
    public boolean isMainViewShown() {
        return state.getState() == MapViewState.MainViewState;
    }

    @Override
    public boolean isNavShown() {
        return state.getState() == MapViewState.NavState;
    }

    @Override
    public boolean isTrafficDetailShown() {
        return state.getState() == MapViewState.TrafficDetailState;
    }

    @Override
    public boolean isDetailMode() {
        return detailOpen;
    }

    @Override
    public void addSecondaryCallbacks(DetailState secondaryDetail) {
        this.secondaryDetail = secondaryDetail;
    }

    /* ---- the trip's map views (NavigationState) ---- */

    /** The trip's default view: the map turns with the user. */
    @Override
    public void showDefaultView() {
        // The two trip views differ only in the GPS mode given to the map.
        setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME);
    }

    /** The alternate view: the map follows the user, north up. */
    @Override
    public void showAlternateView() {
        setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
    }

    /* ---- MapPanel: the map as the map view states see it ---- */

    /** The footer's locate-me button shows the GPS mode. */
    @Override
    public void updateLocationButton() {
        if (footer != null) {
            footer.updateFooter();
        }
    }

    /** The popup is the selected pin's bubble. */
    @Override
    public boolean isPopupVisible() {
        // The popup counts as visible exactly while a pin is selected.
        return selectedPin != null;
    }

    @Override
    public void hidePopup() {
        // Unlike clearSelection, the selected card and the selection listener are left alone.
        if (selectedPin != null) {
            selectedPin.setSelected(false);
            selectedPin = null;
        }
    }

    @Override
    public void resetPanel() {
        highlightPin = null;
        updateLocationButton();
    }

    /** A traffic incident on the map: the camera goes to it, over the traffic panel. */
    @Override
    public void addModel(TrafficIncident model) {
        // The camera moves only for an incident with a location while the map exists;
        // ZoomToIncidentTask's run is called directly on this thread.
        if (model != null && mapController != null && model.getLocation() != null) {
            new ZoomToIncidentTask(this, model).run();
        }
    }

    @Override
    public void removeModel(TrafficIncident model) {
        trafficFocused = false;
    }

    /** The result pins show (or not). */
    @Override
    public void setVisible(boolean visible) {
        // Shows or hides only the result pins, through setLayerEnabled; the favorites layer is
        // untouched.
        setLayerEnabled(visible);
    }

    /** The card the list or the detail stands on: its pin is marked and the map goes to it. */
    @Override
    public void highlightCard(Card card) {
        // Marks the pin in highlightPin without selecting it, and moves the map to the card's
        // place.
        highlightPin = findPin(card);
        showPinFor(card);
    }

    @Override
    public void refreshSelection() {
        // Selects the same card again, so its pin is selected, the listener told and the map moved
        // to it once more.
        if (selectedCard != null) {
            selectCard(selectedCard);
        }
    }

    @Override
    public void clear() {
        clearPins();
    }

    @Override
    public void setGpsEnabled(boolean enabled) {
        // Tracking starts or stops together with the GPS flag.
        if (enabled) {
            startTracking();
        } else {
            stopTracking();
        }
    }

    /* ---- the map fragment's side (AppNavigator.getMapManager()) ---- */

    @Override
    public void initializeMap(MapController mapController, float avatarScale) {
        // The map fragment's route to onMapControllerReady.
        onMapControllerReady(mapController, avatarScale);
    }

    /** The map opens where the user was last seen. */
    @Override
    public MapOptions createMapOptions(String apiKey) {
        // Without a provider or a last location the map's own default position stays; tilt 90 is
        // set in any case, and the language comes from the LTK context when there is one.
        MapOptions options = new MapOptions();
        Location last = locationProvider != null ? locationProvider.requestLastLocation() : null;
        if (last != null) {
            options.defaultLatitude = last.getLatitude();
            options.defaultLongitude = last.getLongitude();
        }
        options.defaultTiltAngle = 90;
        options.languageCode = ltkContext != null ? ltkContext.getLanguage() : null;
        return options;
    }

    @Override
    public Pin createPin(PinParameters parameters) {
        return addPin(parameters);
    }

    /** A card from outside the search (a favorite, a recent) gets its pin. */
    @Override
    public void addCard(Card card) {
        // A card already pinned keeps its pin; a card that cannot get a pin is not added to the
        // table.
        if (findPin(card) == null) {
            Pin pin = createPin(card);
            if (pin != null) {
                pinCardMap.put(pin, card);
            }
        }
    }

    @Override
    public void setLayerEnabled(boolean enabled) {
        // Touches only pins in the table; a pin added later does not take this setting.
        for (Object pin : pinCardMap.keySet()) {
            ((Pin) pin).setVisible(enabled);
        }
    }

    /** Busy until the map fragment's map has come (again). */
    @Override
    public boolean isMapBusy() {
        return mapController == null;
    }

    @Override
    public void updateLayout() {
        refreshOverlays();
    }

    /** While the map controls are off (a trip, a traffic detail) the map does not pan. */
    @Override
    public boolean isMapTouchLocked() {
        // Mirrors mapControlsEnabled, which both setMapControlsEnabled and setInteractive write.
        return !mapControlsEnabled;
    }

    /** The screen keeps one orientation (as while the tutorial shows). */
    @Override
    public boolean isRotationLocked() {
        // Only an Activity context can answer; any requested orientation other than unspecified
        // counts as locked, e.g. portrait.
        return context instanceof Activity
                && ((Activity) context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /* ---- the main screen's other parts ---- */

    /**
     * The parts the controller only holds (the drawer, the search box, the map view listener, the
     * app state, splash and subscribe listeners); it reaches the main screen through
     * NavigationCallbacks.
     */
    @Override
    public void addCallbacks(Object part) {
        // A part implementing several of these types fills each matching slot; a later part of a
        // type replaces the earlier one in its slot, while parts keeps both.
        parts.add(part);
        // the parts the map view states drive
        if (part instanceof ResultView) {
            searchBox = (ResultView) part;
        }
        if (part instanceof RouteOverlay) {
            listOverlay = (RouteOverlay) part;
        }
        if (part instanceof CardPager) {
            pendingCards = (CardPager) part;
        }
        if (part instanceof DetailPanel) {
            detailPanel = (DetailPanel) part;
        }
        if (part instanceof RouteControl) {
            routeControl = (RouteControl) part;
        }
        if (part instanceof MapViewListener) {
            // Setting the marker factory does not build the favorites layer; that waits for the
            // next showFavoritesLayer call, from map arrival or a favorites setter.
            markerFactory = ((MapViewListener) part).getMapFragment();
        }
        partsChanged();
    }

    /* ---- the search box ---- */

    @Override
    public void showSuggestions() {
        suggestionsShown = true;
    }

    @Override
    public void hideSuggestions() {
        // Hiding the suggestions also takes the movie tip away.
        suggestionsShown = false;
        movieTipShowing = false;
    }

    @Override
    public void showMovieTip() {
        movieTipShowing = true;
    }

    @Override
    public boolean isMovieTipShowing() {
        return movieTipShowing;
    }

    /** No movie tip comes up over a trip. */
    @Override
    public boolean isMovieTipBlocked() {
        // Blocked exactly while navigating.
        return isNavigating();
    }

    /** The search box was closed: its results leave the map; the box clears itself. */
    @Override
    public boolean onSearchClosed() {
        // Resets the whole search and answers false, leaving the box to clear itself as the
        // existing comment says.
        resetSearch();
        return false;
    }

    /* ---- details, pictures, traffic ---- */

    @Override
    public void onCardShown(Card card) {
        selectCard(card);
    }

    @Override
    public void onCardPageSelected(int position, boolean byUser, boolean backwards) {
        // The position indexes the shared state's result cards; an out-of-range position or no
        // cards does nothing.
        Card[] cards = getResultCards();
        if (cards != null && position >= 0 && position < cards.length) {
            selectCard(cards[position]);
        }
    }

    @Override
    public void goBack() {
        // Closes the details and returns to the list while results remain, else to the main view.
        if (detail != null) {
            detail.hide();
        }
        detailOpen = false;
        setViewState(getResultCards() != null ? MapViewState.ResultListState : MapViewState.MainViewState);
    }

    @Override
    public void onMapShown() {
        // the panel was laid down for the map: the view stays, the state learns the map shows
        state.setMapHidden(false);
    }

    @Override
    public void showPlace(boolean animate, Place place) {
        // showCards only selects under MODE_DEFAULT, so showDetails follows to open the place.
        Card card = new Card(place);
        showCards(new Card[] { card }, 0);
        showDetails();
    }

    @Override
    public void showPlace(Place place) {
        showPlace(true, place);
    }

    @Override
    public void openPhotoGallery(Card card) {
        // Each panel present gets the card; only the gallery is expanded.
        if (imageSwitcher != null) {
            imageSwitcher.onCardSelected(card);
        }
        if (gallery != null) {
            gallery.onCardSelected(card);
            gallery.expand();
        }
    }

    @Override
    public void selectGalleryItem(int position) {
        if (imageSwitcher != null) {
            imageSwitcher.onPositionSelected(position);
            imageSwitcher.expand();
        }
    }

    /** The arrow of the pictures panels takes the open one away. */
    @Override
    public void onLeftArrowClick() {
        // The switcher is checked first, so with both open the switcher closes and the gallery
        // stays open.
        if (imageSwitcher != null && imageSwitcher.isExpanded()) {
            imageSwitcher.collapse();
        } else if (gallery != null && gallery.isExpanded()) {
            gallery.collapse();
        }
    }

    @Override
    public void closeTrafficDetail() {
        // On a trip the state only relays the layout; from the traffic detail the view goes back
        // to the list or the main view; the panel is hidden last in either case.
        trafficIncident = null;
        if (state.getState() == MapViewState.NavState) {
            // the traffic laid over the trip goes; the trip stays
            state.onLayoutChanged();
        } else if (state.getState() == MapViewState.TrafficDetailState) {
            setViewState(getResultCards() != null ? MapViewState.ResultListState : MapViewState.MainViewState);
        }
        if (navPanel != null && navPanel.isShowing()) {
            navPanel.hide();
        }
    }

    @Override
    public void onIncidentHidden(TrafficIncident incident) {
        // Compared by identity: another incident object hidden leaves the current one in place.
        if (trafficIncident == incident) {
            trafficIncident = null;
        }
    }

    @Override
    public void onTrafficDetailClicked() {
        if (navPanel != null) {
            // Each click flips the panel between expanded and collapsed.
            navPanel.setExpanded(!navPanel.isExpanded());
        }
    }

    @Override
    public void showTrafficIncident(TrafficIncident incident) {
        // The incident is kept and shown in the panel before the traffic detail state is entered.
        trafficIncident = incident;
        if (navPanel != null) {
            navPanel.showIncident(incident, false);
        }
        setViewState(MapViewState.TrafficDetailState);
    }

    /* ---- the category screens ---- */

    @Override
    public void browseCategories() {
        app.showSearchFragment();
    }

    @Override
    public void filterCategories() {
        app.showSuggestionFragment();
    }

    /* ---- the trip ---- */

    @Override
    public void showGoTo() {
        // With a selected card the route goes to it through the app; otherwise the main panel
        // opens when registered.
        if (selectedCard != null) {
            navigateTo(selectedCard, null);
        } else if (panel != null) {
            // nothing chosen: the main panel (explore, favorites, recents, contacts) comes up
            panel.show();
        }
    }

    @Override
    public void handleTurnByTurnNavigation() {
        // the trip's view is entered once: entering it again would stop and restart its session
        if (state.getState() != MapViewState.NavState) {
            setViewState(MapViewState.NavState);
        }
    }

    @Override
    public void setMainUiVisible(boolean visible) {
        if (footer != null) {
            footer.setFooterVisible(visible);
        }
    }

    /** After a trip the map's taps come back to the controller, and the search's pins. */
    @Override
    public void resetMapView() {
        // The controller's listeners, or the stored screen ones, go back on the map before the
        // result pins are redrawn.
        if (mapController != null) {
            registerMapListeners();
        }
        refreshOverlays();
    }

    /** The volume key during a trip opens the navigation volume. */
    @Override
    public boolean handleVolumeKey() {
        // True only when the volume dialog was shown; outside a trip the key is left to the
        // caller.
        if (isNavigating()) {
            app.showVolumeDialog();
            return true;
        }
        return false;
    }

    @Override
    public String getPronunStyle() {
        return getRouteOptions().getPronunStyle();
    }

    @Override
    public boolean isReservable(Card card) {
        // False for null; otherwise the card answers through the LTK context.
        return card != null && card.hasVendorEntertainment(ltkContext);
    }

    /**
     * The user's settings go into a trip's preferences: the distance unit, and the speed warning
     * (settings "speed_alert": on or off; "warning_speed": how far above the limit, in that unit;
     * 0 is off) in metres a second.
     */
    @Override
    public void applyPreferences(Preferences preferences) {
        // E.g. "warning_speed" of 10 with metric units gives 10 / 3.6, about 2.78 m/s; with either
        // non-metric unit it gives 10 × 0.44704, about 4.47 m/s. The alert is on only with
        // "speed_alert" true and a warning above 0. A stored string that is not a number makes
        // parseFloat throw NumberFormatException.
        LTKContext.Measurement unit = ltkContext.getMeasurement();
        preferences.setMeasurement(unit);
        SharedPreferences settings = PreferenceController.getInstance().getPreferences();
        float warning = Float.parseFloat(settings.getString("warning_speed", "10"));
        preferences.setSpeedingDisplayAlertEnabled(settings.getBoolean("speed_alert", false) && warning > 0);
        preferences.setSpeedingWarningLevel(unit == LTKContext.Measurement.METRIC ? warning / 3.6f : warning * 0.44704f);
        // Kept so getPreferences hands the same object back later.
        this.preferences = preferences;
    }

    @Override
    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Preferences getPreferences() {
        // Preferences given here or in applyPreferences win over the shared state's.
        return preferences != null ? preferences : searchState.getPreferences();
    }

    /** The trip's own tracking: the main screen's (trackingActive, its listener) goes on as it is. */
    @Override
    public void onLocationTrackingStarted() {
    }

    @Override
    public void onLocationTrackingStopped() {
    }

    @Override
    public void onScreenOn() {
        // Turning the screen on redraws the result pins.
        refreshMap();
    }

    @Override
    public void onTutorialClosed() {
        if (footer != null) {
            footer.reset();
        }
    }

    /* ---- favorites being edited ---- */

    @Override
    public void editFavorite(Card card) {
        // a place that is a favorite is edited as the stored favorite (a detail's card has no row)
        editingCard = card != null && PlaceUtil.isFavoritePlace(card.getPlace())
                ? new Card(PlaceUtil.getFavoritePlace(card.getPlace())) : card;
        // The edit screen opens after editingCard is set, so it reads the card it is meant to
        // show.
        app.openEditFavorite();
    }

    @Override
    public void addFavorite(FavoritePlace place, boolean superFavorite) {
        // a favorite with no route yet: its route is asked, as requestFavoriteRoutes does
        favoriteRoutes.requestLocationForRoute(place, true);
    }

    @Override
    public void setFavoritesChanged(boolean changed) {
        // resumeSearch reads this to decide whether favorite routes are asked for again.
        favoritesChanged = changed;
    }

    @Override
    public void setEditFavoriteMode(boolean editMode) {
        editFavoriteMode = editMode;
    }

    @Override
    public boolean isEditFavoriteMode() {
        return editFavoriteMode;
    }

    @Override
    public Card getOriginalCard() {
        return originalCard;
    }

    @Override
    public void setOriginalCard(Card card) {
        originalCard = card;
    }

    @Override
    public Card getPendingCard() {
        return pendingCard;
    }

    @Override
    public void setPendingCard(Card card) {
        pendingCard = card;
    }

    /* ---- route summaries to the super favorites (FavoriteRouteCache; the main panel shows them) ---- */

    /** Asks for a route to each super favorite from where the user is. */
    void requestFavoriteRoutes() {
        // One request per super favorite, each with true, the same as addFavorite uses.
        FavoritePlace[] favorites = getSuperFavorites();
        for (int i = 0; i < favorites.length; i++) {
            favoriteRoutes.requestLocationForRoute(favorites[i], true);
        }
    }

    /** The favorite route requests run off the caller's thread. */
    @Override
    public void execute(Runnable task) {
        // A new thread for each task, named "FavoriteRoute".
        new Thread(task, "FavoriteRoute").start();
    }

    @Override
    public void onFavoriteRouteInfo(FavoritePlace place, RouteInfo info) {
        // Forwarded only while the main panel is registered.
        if (panel != null) {
            panel.notifyRouteInfo(place, info);
        }
    }

    /** The routes came: the first is kept for the favorite, where the user is now. */
    @Override
    public void onFavoriteRoutesReady(FavoritePlace place, RouteInformation[] infos) {
        // Null or empty route lists store nothing; the first route is stored with the provider's
        // last location, or null when there is no provider.
        if (infos != null && infos.length > 0) {
            favoriteRoutes.storeRouteInformation(place, locationProvider != null ? locationProvider.requestLastLocation() : null,
                    infos[0]);
        }
    }

    @Override
    public void onFavoriteRouteReady(FavoritePlace place, Location location, RouteInformation info) {
        favoriteRoutes.storeRouteInformation(place, location, info);
    }

    @Override
    public void addRecentRoute(FavoritePlace place, Location location, RouteInformation info) {
        // Stored in the cache, then the panel is updated when it is present.
        favoriteRoutes.storeRouteInformation(place, location, info);
        if (panel != null) {
            panel.updateRouteInformation(place, info);
        }
    }

    @Override
    public RouteInfo getRouteInfo(Place place) {
        // The four route getters below all read the favorite route cache, two as RouteInfo and two
        // as RouteInformation.
        return favoriteRoutes.getCachedRouteInfo(place);
    }

    @Override
    public RouteInfo getFavoriteRouteInfo(Place place) {
        return favoriteRoutes.getCachedRouteInfo(place);
    }

    @Override
    public RouteInformation getRouteInformation(Place place) {
        return favoriteRoutes.getCachedRouteInformation(place);
    }

    @Override
    public RouteInformation getFavoriteRouteInformation(Place place) {
        return favoriteRoutes.getCachedRouteInformation(place);
    }

    /** The side menu's Settings entry. */
    @Override
    public void showSettings() {
        PreferenceController.getInstance().showPreferenceScreen();
    }

    @Override
    public RouteSession getCurrentSession() {
        return routeSession;
    }

    @Override
    public void startRouteSession(RouteSession session, Card origin, Card destination, boolean fromList,
            boolean requestLiveTraffic) {
        // Keeps only the session; getCurrentSession hands it back.
        routeSession = session;
    }

    /* ---- the server's messages (a start from a notification) ---- */

    @Override
    public void handleUnSyncMessage(MessageType messageType) {
        syncMessages(messageType);
    }

    /** Asks the server for the messages not yet seen; the first of the kind opens. */
    @Override
    public void syncMessages(MessageType messageType) {
        // The app fetches the notifications over the LTK context; SyncMessageListener gets the
        // message type to act on.
        app.syncNotifications(ltkContext, new SyncMessageListener(this, messageType));
    }

    /* ---- the other SearchController members: a field, a delegation or nothing ---- */

    @Override
    public void resetMap() {
        clearPins();
    }

    @Override
    public void showMainView() {
        setViewState(MapViewState.MainViewState);
    }

    @Override
    public void hideMainView() {
    }

    @Override
    public Place getCurrentPlace() {
        // Null while nothing is selected.
        return selectedCard != null ? selectedCard.getPlace() : null;
    }

    @Override
    public boolean isTrafficRefreshNeeded() {
        return false;
    }

    @Override
    public Card getOriginCard() {
        // The trip's origin, or null without the navigation part.
        return navigation != null ? navigation.getOrigin() : null;
    }

    @Override
    public void showResultList() {
        setViewState(MapViewState.ResultListState);
    }

    @Override
    public void hideResultList() {
        setViewState(MapViewState.MainViewState);
    }

    @Override
    public void refreshTraffic() {
    }

    @Override
    public void startTrafficUpdates() {
    }

    @Override
    public void stopTrafficUpdates() {
    }

    @Override
    public void showTrafficDetail() {
        // Only shows the panel; the view state does not change here, unlike showTrafficIncident.
        if (navPanel != null) {
            navPanel.show();
        }
    }

    @Override
    public void hideTrafficDetail() {
        // Closes through closeTrafficDetail, so the state and the panel are handled as there.
        closeTrafficDetail();
    }

    @Override
    public void resumeMap() {
    }

    @Override
    public void handleQuickSearch(int code) {
    }

    @Override
    public void setMapSize(int width, int height) {
    }

    @Override
    public void onMapAction(int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void setButtonVisible(int paramInt, boolean visible) {
    }

    @Override
    public void handleNavigation(int paramInt, boolean paramBoolean1, boolean paramBoolean2) {
    }

    @Override
    public void onSearchCompleted(LTKRequest request, SingleSearchInformation info, ResultDescription description, EventSummary[] events, ProxMatchContent[] proxMatches, Card[] cards) {
    }

    @Override
    public void onEventSearchCompleted(LTKRequest request, SingleSearchInformation info, EventSummary[] events, ProxMatchContent[] proxMatches) {
    }

    @Override
    public void onEventSearchCompletedWithQuery(LTKRequest request, SingleSearchInformation info, EventSummary[] events, ProxMatchContent[] proxMatches, boolean paramBoolean, String query) {
    }

    @Override
    public void onEventCardsReceived(LTKRequest request, SingleSearchInformation info, EventSummary[] events, Card[] cards) {
    }

    @Override
    public void onEventCardsReceivedWithQuery(LTKRequest request, SingleSearchInformation info, EventSummary[] events, Card[] cards, boolean paramBoolean, String query) {
    }

    @Override
    public void showEventVenues(EventContent event, Card[] cards, Date date) {
    }

    @Override
    public void showFavorite(FavoritePlace place, boolean paramBoolean) {
    }

    @Override
    public void setCurrentLocation(Location location) {
    }

    @Override
    public void planRoute(Card paramCard1, Card paramCard2, RouteOptions options) {
    }

    @Override
    public void startNavigation(Card paramCard1, Card paramCard2, RouteOptions options, Boolean paramBoolean, boolean paramBoolean1, boolean paramBoolean2) {
    }

    @Override
    public void showEvents(Card card, EventContent[] events, Date date) {
    }

    @Override
    public void setSearchListControl(SearchListControl control) {
        // The same as bindControl: the list control that refreshSearch and listShows read.
        bindControl(control);
    }

    @Override
    public void addSearchEventListener(SearchEventListener listener) {
    }

    @Override
    public void requestState(StateRequest request, SearchStateListener listener) {
    }

    @Override
    public void setResultListPanel(ResultListPanel resultListPanel) {
    }

    @Override
    public void setPlaceCardPanel(PlaceCardPanel placeCardPanel) {
    }

    @Override
    public void setSearchBarPanel(SearchBarPanel searchBarPanel) {
    }

    @Override
    public void setQuickSearchPanel(QuickSearchPanel quickSearchPanel) {
    }

    @Override
    public void setFavoritesPanel(FavoritesPanel favoritesPanel) {
    }

    @Override
    public void setNavigationPanel(NavigationPanel navigationPanel) {
    }

    @Override
    public void setRouteSummaryPanel(RouteSummaryPanel routeSummaryPanel) {
    }

    @Override
    public void setMapControlsPanel(MapControlsPanel mapControlsPanel) {
    }

    @Override
    public void setDetailsPanel(DetailsPanel detailsPanel) {
    }

    @Override
    public void setZoomPanel(ZoomPanel zoomPanel) {
    }

    @Override
    public void setCompassPanel(CompassPanel compassPanel) {
    }

    @Override
    public void setStatusPanel(StatusPanel statusPanel) {
    }

    @Override
    public void addNotificationPanel(NotificationPanel panel) {
    }

    @Override
    public void setLayersPanel(LayersPanel layersPanel) {
    }

    @Override
    public void setSettingsPanel(SettingsPanel settingsPanel) {
    }

    @Override
    public void setTrafficPanel(TrafficPanel trafficPanel) {
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onItemSelected(Object item, int paramInt1, int paramInt2, boolean paramBoolean) {
    }

    @Override
    public void post(Runnable task) {
        // A new main-looper handler per call; the task runs on the main thread after the current
        // message, which the deferred search box in startSearch depends on.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    @Override
    public void postDelayed(Runnable task, long delayMs) {
    }

    @Override
    public void showPrompt(String paramString1, String paramString2, int paramInt, PromptPanel panel) {
    }

    @Override
    public void search(String paramString, boolean paramBoolean) {
    }

    @Override
    public void logEvent(short paramShort, String paramString1, String paramString2) {
    }

    @Override
    public void setFollowMe(boolean enabled) {
    }

    @Override
    public void setScreenOffset(boolean paramBoolean, int paramInt1, int paramInt2) {
    }

    @Override
    public void searchAround(boolean paramBoolean, Place place) {
    }

    @Override
    public void searchCategory(boolean paramBoolean, Place place, Category category) {
    }

    @Override
    public void searchAlongRoute(boolean paramBoolean, Place paramPlace1, Place paramPlace2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, short paramShort) {
    }

    @Override
    public void searchKeyword(boolean paramBoolean, Place place, String paramString1, String paramString2) {
    }

    @Override
    public void showMapLocations(boolean paramBoolean, MapLocation[] locations) {
    }

    @Override
    public void showProxMatches(ProxMatchContent[] proxMatches) {
    }

    @Override
    public void showProxMatchesAt(ProxMatchContent[] proxMatches, int index, Date[] dates) {
    }

    @Override
    public void showProxMatchCards(ProxMatchContent[] proxMatches, Card[] cards) {
    }

    @Override
    public void showCards(Card[] cards) {
        // Shows the cards with the first one selected.
        showCards(cards, 0);
    }

    @Override
    public void showCardsWithDates(Card[] cards, int index, Date[] dates) {
        selectCards(cards, index, dates);
    }

    @Override
    public void mergeCards(Card[] paramArrayOfCard1, Card[] paramArrayOfCard2) {
    }

    @Override
    public void setQuickSearches(QuickSearch[] quickSearches) {
    }

    @Override
    public void onStart() {
        // onStart resumes, while onStop and onPause below both pause.
        resumeSearch();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public RouteOptions getDefaultRouteOptions() {
        return searchState.getRouteOptions();
    }

    @Override
    public void onStop() {
        pauseSearch();
    }

    @Override
    public RouteOptions getSavedRouteOptions() {
        return getRouteOptions();
    }

    @Override
    public void onPause() {
        pauseSearch();
    }

    @Override
    public void onDestroy() {
        // Tracking stops before release, then release removes the pins while the map is still
        // held, and only then drops the map.
        stopTracking();
        release();
    }

    @Override
    public void showFavorites() {
    }

    @Override
    public void hideFavorites() {
    }

    @Override
    public void showRecents() {
    }

    @Override
    public void hideRecents() {
    }

    @Override
    public boolean isRecentsVisible() {
        return false;
    }

    @Override
    public void clearRecents() {
        // Empties the recents store held over the LTK context.
        PlaceUtil.getRecentsList(ltkContext).clear();
    }

    @Override
    public boolean isSearchBarVisible() {
        return false;
    }

    @Override
    public boolean isKeyboardVisible() {
        return false;
    }

    @Override
    public void hideKeyboard() {
        app.hideKeyboard();
    }

    @Override
    public boolean hasPromoMessage() {
        return false;
    }

    @Override
    public void dismissMessage() {
    }

    @Override
    public void showSearchBar() {
        app.showSearchBox();
    }

    @Override
    public void hideSearchBar() {
    }

    @Override
    public void expandSearchBar() {
    }

    @Override
    public void collapseSearchBar() {
    }

    @Override
    public void cancelSearch() {
    }

    @Override
    public boolean isSearching() {
        return false;
    }

    @Override
    public void showQuickSearch() {
    }

    @Override
    public void hideQuickSearch() {
    }

    @Override
    public void showMapControls() {
    }

    @Override
    public void hideMapControls() {
    }

    @Override
    public void showCompass() {
    }

    @Override
    public void hideCompass() {
    }

    @Override
    public void recenter() {
    }

    @Override
    public boolean isFollowMe() {
        // Either follow-me mode counts; getGpsMode answers from the map when there is one.
        return getGpsMode() == GPSMode.GPS_MODE_FOLLOW_ME || getGpsMode() == GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING;
    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public boolean isTiltEnabled() {
        return false;
    }

    @Override
    public void showLayers() {
    }

    @Override
    public void hideLayers() {
    }

    @Override
    public String getLastQuery() {
        // The last query is the text held in the shared state.
        return searchState.getSearchText();
    }

    @Override
    public void hideSettings() {
    }

    @Override
    public void showRouteSummary() {
    }

    @Override
    public void hideRouteSummary() {
    }

    @Override
    public void showStatus() {
    }

    @Override
    public void hideStatus() {
    }

    @Override
    public void showNotification() {
    }

    @Override
    public void pauseMap() {
    }

    @Override
    public void setViewMode(int mode) {
    }

    @Override
    public void onMapActionCompleted(int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onMoreCardsReceived(LTKRequest request, SingleSearchInformation info, Card[] cards) {
    }

    @Override
    public void removeFavorite(FavoritePlace place) {
        // Removes the given favorite from the store; toggleFavorite looks up the favorite form
        // first instead.
        PlaceUtil.getFavoriteList(ltkContext).remove(place);
    }

    @Override
    public void hideTrafficIncident(TrafficIncident incident) {
    }

    @Override
    public void previewRoute(Card card, RouteOptions options) {
    }

    @Override
    public void restartNavigation(Card paramCard1, Card paramCard2, RouteOptions options, Boolean paramBoolean, boolean paramBoolean1, boolean paramBoolean2) {
    }

    @Override
    public void removeSearchEventListener(SearchEventListener listener) {
    }

    @Override
    public void removeNotificationPanel(NotificationPanel panel) {
    }

    @Override
    public void searchNearby(boolean paramBoolean, Place place) {
    }

    @Override
    public void searchCategoryNearby(boolean paramBoolean, Place place, Category category) {
    }

    @Override
    public void addCards(Card[] cards) {
    }

    @Override
    public void addCardsAt(Card[] cards, int index) {
    }

    @Override
    public void setOrientation(int orientation) {
    }

    @Override
    public void editFavorite(FavoritePlace place) {
    }

    @Override
    public void getDirections(Card card, RouteOptions options) {
    }

    @Override
    public void showToast(String message) {
        app.showMessage(message);
    }

    @Override
    public void selectCardAt(Card[] cards, int index) {
        // Same rules as selectCards: an index outside the cards does nothing.
        selectCards(cards, index, null);
    }

    @Override
    public void setBottomPadding(int padding) {
    }

    @Override
    public void renameFavorite(FavoritePlace place) {
    }

    @Override
    public void callCard(Card card) {
    }

    @Override
    public void searchSuggestion(String suggestion) {
    }

    @Override
    public void setNightMode(boolean enabled) {
    }

    @Override
    public void updateCardsAt(Card[] cards, int index) {
    }

    @Override
    public void setTopPadding(int padding) {
    }

    @Override
    public void openCardWebsite(Card card) {
    }

    @Override
    public void showMessage(String message) {
        app.showMessage(message);
    }

    @Override
    public void setTiltEnabled(boolean enabled) {
    }

    @Override
    public void removeCardsAt(Card[] cards, int index) {
    }

    @Override
    public boolean isInitialized() {
        // Initialized means startSearch has run; initialize below runs it.
        return started;
    }

    @Override
    public void initialize() {
        startSearch();
    }

    @Override
    public void removeCard(Card card) {
        // Only a pinned card changes anything: its pin leaves the map and the table.
        Pin pin = findPin(card);
        if (pin != null) {
            pin.remove();
            pinCardMap.remove(pin);
        }
    }

    @Override
    public void setKeyboardVisible(boolean visible) {
    }

    @Override
    public void release() {
        // clearPins runs first because it removes pins from the map only while mapController is
        // still set.
        clearPins();
        mapController = null;
    }

    @Override
    public void updateCard(Card card) {
    }

    @Override
    public void setSearchBarVisible(boolean visible) {
    }

    @Override
    public void setResultListVisible(boolean visible) {
    }

    @Override
    public void lockMap() {
    }

    @Override
    public void expandCard(Card card) {
    }

    @Override
    public void setMapControlsVisible(boolean visible) {
    }

    @Override
    public void unlockMap() {
    }

    @Override
    public void collapseCard(Card card) {
    }

    @Override
    public void setCompassVisible(boolean visible) {
    }

    @Override
    public void hideOverlays() {
    }

    @Override
    public void showCardDetails(Card card) {
    }

    @Override
    public void setLayersVisible(boolean visible) {
    }

    @Override
    public void showOverlays() {
    }

    @Override
    public void setQuickSearchVisible(boolean visible) {
    }

    @Override
    public void updateOverlays() {
    }

    @Override
    public void showCardOnMap(Card card) {
    }

    @Override
    public void setNotificationVisible(boolean visible) {
    }

    @Override
    public BaseState getCurrentState() {
        return state;
    }

    @Override
    public void setStatusVisible(boolean visible) {
    }

    @Override
    public void dismissDialogs() {
    }

    @Override
    public void setRouteSummaryVisible(boolean visible) {
    }

    @Override
    public void setDetailsVisible(boolean visible) {
    }

    @Override
    public void setFavoritesVisible(boolean visible) {
    }

    @Override
    public boolean isMapVisible() {
        return mapController != null;
    }

    @Override
    public void showMap() {
    }

    @Override
    public void hideMap() {
    }

    @Override
    public int getViewMode() {
        // The view mode comes from the shared state.
        return searchState.getViewMode();
    }

    @Override
    public void resetCamera() {
        // Only raises the flag; the camera itself is not moved here.
        needShowWorldMap = true;
    }

    @Override
    public void handleArrival() {
    }

    @Override
    public void onDrawerSettled() {
    }

    @Override
    public void onScrollIdle(int firstVisible, int visibleCount, int totalCount) {
    }

    @Override
    public void sendFeedback(short screenId, String issueType, String message) {
        // The screen id is sent as its decimal text, e.g. 2 becomes "2", with one issue type and
        // the message. A place is attached only for screen 2 and the card giveFeedback kept; its
        // location is the card location's internal object cast to NavLocation. The event is logged
        // and flushed at once.
        FeedbackEvent event = new FeedbackEvent();
        event.setScreenId(String.valueOf(screenId));
        IssueType type = new IssueType();
        type.setType(issueType);
        event.addIssueType(type);
        EventText text = new EventText();
        text.setData(message);
        event.setText(text);
        if (screenId == 2 && feedbackCard != null && feedbackCard.getPlace() != null) {
            ltk.sdk.Place2 place = new ltk.sdk.Place2();
            place.setName(feedbackCard.getPlace().getName());
            place.setLocation((com.jalnetec.nb.data.NavLocation) feedbackCard.getPlace().getLocation().getInternalObject());
            event.setPlace(place);
        }
        EventLog.logFeedback(event);
        EventLog.flush();
    }

    @Override
    public void updateScrollPosition(int position) {
    }

    @Override
    public void resetDetail() {
    }

    @Override
    public void refreshCard(Card card) {
    }

    @Override
    public void closeCategorySearch() {
    }

    @Override
    public void onInterestSelected() {
    }

    /** Before the follow-me button steps the map's GPS mode, the device's fixes must be coming. */
    @Override
    public void prepareFollowMe() {
        // Tracking is started only when it is not already on.
        if (!trackingActive) {
            startTracking();
        }
    }

    /**
     * Follow-me on (the map follows the device, north up) or off (stand-by, the map stays), and the
     * button shows the new mode.
     */
    @Override
    public void toggleFollowMe() {
        // From either follow-me mode to stand-by; from any other mode, including invalid or a null
        // mode before the map, to follow-me with any heading. The footer button is updated after
        // the mode is set.
        setGpsMode(isFollowMe() ? GPSMode.GPS_MODE_STAND_BY : GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
        updateLocationButton();
    }

    @Override
    public boolean isAdditionalLayerEnabled() {
        return false;
    }
}
