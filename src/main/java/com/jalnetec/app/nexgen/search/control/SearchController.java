/*
 * Declares the contract of the map-and-search controller as int code constants and abstract
 * methods: map and camera, result cards and pins, searches with their result callbacks, favorites
 * and recents, routes and navigation, traffic and other layers, panel wiring and lifecycle.
 * Callers register panels and screen parts through the set...Panel and addCallbacks methods and
 * drive the controller through its show, search and route calls. Search results come back through
 * the on...Completed, on...Received and handle...Result callbacks, all of which carry the search's
 * LTKRequest and SingleSearchInformation. The interface keeps no state; its fields are
 * compile-time constants that javac copies into each caller, so changing a value needs those
 * callers recompiled.
 */
package com.jalnetec.app.nexgen.search.control;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Category;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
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
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.widget.DetailState;

import java.util.Date;

public abstract interface SearchController
{
  /**
   * Six codes, 0 to 5, in one unbroken run. The int groups below reuse small values
   * (NAVIGATION_FORWARD is also 0), so a bare code means nothing unless you know which group it
   * came from.
   */
  public static final int ACTION_MAP_DISPLAY = 0;
  public static final int ACTION_MAP_ZOOM = 1;
  public static final int ACTION_MAP_ROTATE = 2;
  public static final int ACTION_MAP_SWITCH_MODE = 3;
  public static final int ACTION_MAP_PIN_SELECT = 4;
  public static final int ACTION_MAP_PAN_BEFORE_SEARCH = 5;
  /**
   * Named after their own values, so the names add nothing beyond the numbers. Only 12, 13, 14 and
   * 20 are declared; there are none for 15 to 19.
   */
  public static final int EVENT_CODE_12 = 12;
  public static final int EVENT_CODE_13 = 13;
  public static final int EVENT_CODE_14 = 14;
  public static final int EVENT_CODE_20 = 20;
  /**
   * One gapless run from 100 to 116, seventeen codes in all, so a test such as code >= 100 && code
   * <= 116 matches exactly this set. QUICK_SEARCH_CUSTOM is 107, while CUSTOM_2 to CUSTOM_4 sit
   * apart at 114 to 116, so the custom codes are not contiguous among themselves.
   */
  public static final int QUICK_SEARCH_GAS = 100;
  public static final int QUICK_SEARCH_FOOD = 101;
  public static final int QUICK_SEARCH_COFFEE = 102;
  public static final int QUICK_SEARCH_BANK = 103;
  public static final int QUICK_SEARCH_PARKING = 104;
  public static final int QUICK_SEARCH_HOTEL = 105;
  public static final int QUICK_SEARCH_ATTRACTION = 106;
  public static final int QUICK_SEARCH_CUSTOM = 107;
  public static final int QUICK_SEARCH_MY_FAVORITES = 108;
  public static final int QUICK_SEARCH_TRAFFIC = 109;
  public static final int QUICK_SEARCH_GRID = 110;
  public static final int QUICK_SEARCH_MORE = 111;
  public static final int QUICK_SEARCH_ROADSIDE = 112;
  public static final int QUICK_SEARCH_EV_CHARGING = 113;
  public static final int QUICK_SEARCH_CUSTOM_2 = 114;
  public static final int QUICK_SEARCH_CUSTOM_3 = 115;
  public static final int QUICK_SEARCH_CUSTOM_4 = 116;
  /**
   * Three codes, 0 to 2, with the same values as ACTION_MAP_DISPLAY, ACTION_MAP_ZOOM and
   * ACTION_MAP_ROTATE. A switch that lists NAVIGATION_CLOSE and ACTION_MAP_ROTATE as case labels
   * does not compile, since both are 2.
   */
  public static final int NAVIGATION_FORWARD = 0;
  public static final int NAVIGATION_BACKWARD = 1;
  public static final int NAVIGATION_CLOSE = 2;
  /**
   * Far above every other constant here, the largest of which is 116, so these two cannot clash
   * with any other code in this interface.
   */
  public static final int DETAILS_BTN_NAVIGATION = 100000;
  public static final int DETAILS_BTN_ADD_TO_AVOID = 100001;
  
  public abstract void resetMap();
  
  public abstract void refreshMap();
  
  public abstract boolean isMapReady();
  
  public abstract void showMainView();
  
  public abstract void hideMainView();
  
  public abstract void clearPins();
  
  public abstract RouteOptions getRouteOptions();
  
  public abstract Place getCurrentPlace();
  
  public abstract boolean isTrafficRefreshNeeded();
  
  public abstract boolean isNavigating();
  
  public abstract Card getSelectedCard();
  
  public abstract Card getOriginCard();
  
  public abstract void showResultList();
  
  public abstract boolean isResultListVisible();
  
  public abstract void hideResultList();
  
  public abstract void showDetails();
  
  public abstract CameraParameters getCameraParameters();
  
  public abstract void refreshTraffic();
  
  public abstract void startTrafficUpdates();
  
  public abstract void stopTrafficUpdates();
  
  public abstract void showTrafficDetail();
  
  public abstract void hideTrafficDetail();
  
  public abstract void zoomIn();
  
  public abstract void zoomOut();
  
  public abstract boolean isTrafficEnabled();
  
  public abstract boolean isSatelliteEnabled();
  
  public abstract MapOptions createMapOptions(String apiKey);
  
  public abstract Pin addPin(PinParameters parameters);
  
  public abstract void resumeMap();
  
  /**
   * Latitude comes before longitude, the same order as new Coordinates(latitude, longitude) in the
   * cards package. Swapping the two still compiles, since both are double.
   */
  public abstract void moveTo(double latitude, double longitude);
  
  public abstract void setZoomLevel(float zoom);
  
  public abstract void handleQuickSearch(int code);
  
  public abstract void setMapSize(int width, int height);
  
  /**
   * The three ints are unnamed, and onMapActionCompleted takes the same three. Nothing in either
   * signature ties any of them to the ACTION_MAP codes.
   */
  public abstract void onMapAction(int paramInt1, int paramInt2, int paramInt3);
  
  public abstract void setButtonVisible(int paramInt, boolean visible);
  
  public abstract void handleNavigation(int paramInt, boolean paramBoolean1, boolean paramBoolean2);
  
  /**
   * The fullest search callback: one call carries the request, its SingleSearchInformation, the
   * ResultDescription, events, prox matches and cards. handleMoviesResult has exactly the same
   * parameter types, and the narrower callbacks below each carry a subset.
   */
  public abstract void onSearchCompleted(LTKRequest request, SingleSearchInformation info, ResultDescription description, EventSummary[] events, ProxMatchContent[] proxMatches, Card[] cards);
  
  public abstract void onEventSearchCompleted(LTKRequest request, SingleSearchInformation info, EventSummary[] events, ProxMatchContent[] proxMatches);
  
  /**
   * The ...WithQuery variants add the query string. For the event searches a boolean also comes
   * before the query, while onCardsReceivedWithQuery adds the query alone; the plain variants
   * carry no query.
   */
  public abstract void onEventSearchCompletedWithQuery(LTKRequest request, SingleSearchInformation info, EventSummary[] events, ProxMatchContent[] proxMatches, boolean paramBoolean, String query);
  
  public abstract void onEventCardsReceived(LTKRequest request, SingleSearchInformation info, EventSummary[] events, Card[] cards);
  
  public abstract void onEventCardsReceivedWithQuery(LTKRequest request, SingleSearchInformation info, EventSummary[] events, Card[] cards, boolean paramBoolean, String query);
  
  public abstract void onCardsReceived(LTKRequest request, SingleSearchInformation info, Card[] cards);
  
  public abstract void onCardsReceivedWithQuery(LTKRequest request, SingleSearchInformation info, Card[] cards, String query);
  
  public abstract void centerOn(Coordinates coordinates);
  
  /**
   * Mirror image of showEvents: this takes one event with many cards, while showEvents takes one
   * card with many events. movieSelected and theaterSelected split the same way, and each of the
   * four takes a single Date.
   */
  public abstract void showEventVenues(EventContent event, Card[] cards, Date date);
  
  /**
   * A second addFavorite adds a boolean superFavorite; a call with only the place always resolves
   * to this one-argument form.
   */
  public abstract void addFavorite(FavoritePlace place);
  
  /**
   * Same parameter shape as addRecentRoute (FavoritePlace, Location, RouteInformation).
   * onFavoriteRoutesReady instead takes an array of RouteInformation for one place.
   */
  public abstract void onFavoriteRouteReady(FavoritePlace place, Location location, RouteInformation info);
  
  /**
   * RouteInfo comes from search.ui.model and RouteInformation from common.route; they are two
   * distinct types despite the similar names. getRouteInfo and getRouteInformation split along the
   * same line, and so do getFavoriteRouteInfo and getFavoriteRouteInformation.
   */
  public abstract void onFavoriteRouteInfo(FavoritePlace place, RouteInfo info);
  
  public abstract void showFavorite(FavoritePlace place, boolean paramBoolean);
  
  public abstract void onFavoriteRoutesReady(FavoritePlace place, RouteInformation[] infos);
  
  public abstract void setCurrentLocation(Location location);
  
  public abstract void showPlace(Place place);
  
  public abstract void setRouteOptions(RouteOptions options);
  
  public abstract void setGpsMode(GPSMode mode);
  
  public abstract void setOnAvatarClickedListener(OnAvatarClickedListener listener);
  
  public abstract void setOnMapLongClickListener(OnMapLongClickListener listener);
  
  public abstract void setOnStaticPOIClickListener(OnStaticPOIClickListener listener);
  
  public abstract void setStaticPOIBubbleResolver(StaticPOIBubbleResolver resolver);
  
  public abstract void onMapControllerReady(MapController mapController, float avatarScale);
  
  public abstract void setAvatarMode(AvatarMode mode);
  
  public abstract void setCameraParameters(CameraParameters camera);
  
  public abstract void animateCamera(CameraParameters camera, AnimationParameters animation);
  
  public abstract void showTrafficIncident(TrafficIncident incident);
  
  public abstract void setPreferences(Preferences preferences);
  
  /**
   * handleUnSyncMessage takes the same MessageType. SyncMessageListener in the cards package acts
   * only on TYPE_SINGLE_PROMO_MESSAGE and TYPE_SINGLE_PLACE_MESSAGE; one built with any other type
   * does nothing when a sync succeeds.
   */
  public abstract void syncMessages(MessageType messageType);
  
  public abstract void onSearchError(SearchException exception);
  
  public abstract void showCard(Card card);
  
  public abstract void navigateTo(Card destination, RouteOptions options);
  
  /**
   * A two-argument planRoute takes only the destination and options. Both overloads can exist side
   * by side because their arity differs.
   */
  public abstract void planRoute(Card paramCard1, Card paramCard2, RouteOptions options);
  
  /**
   * restartNavigation has the identical parameter list. The boxed Boolean can be null where the
   * two primitive booleans cannot, and unboxing a null one throws NullPointerException.
   * StartNavLocationListener likewise hands its Boolean hov on unchanged.
   */
  public abstract void startNavigation(Card paramCard1, Card paramCard2, RouteOptions options, Boolean paramBoolean, boolean paramBoolean1, boolean paramBoolean2);
  
  public abstract void showEvents(Card card, EventContent[] events, Date date);
  
  public abstract void setSearchListControl(SearchListControl control);
  
  public abstract void addSearchEventListener(SearchEventListener listener);
  
  /**
   * Takes the same origin, destination, fromList and requestLiveTraffic as openRoute, requestRoute
   * and startRoute, but a RouteSession in place of options and hov. getCurrentSession is the
   * getter that returns a RouteSession.
   */
  public abstract void startRouteSession(RouteSession session, Card origin, Card destination, boolean fromList, boolean requestLiveTraffic);
  
  /**
   * setLocationProvider takes the same SearchStateListener type as this method's listener.
   */
  public abstract void requestState(StateRequest request, SearchStateListener listener);
  
  /**
   * One setter per panel type, each taking a single panel. NotificationPanel alone among the
   * registered panels has addNotificationPanel and removeNotificationPanel instead of a setter.
   */
  public abstract void setResultListPanel(ResultListPanel resultListPanel);
  
  public abstract void setPlaceCardPanel(PlaceCardPanel placeCardPanel);
  
  public abstract void setSearchBarPanel(SearchBarPanel searchBarPanel);
  
  public abstract void setQuickSearchPanel(QuickSearchPanel quickSearchPanel);
  
  public abstract void setFavoritesPanel(FavoritesPanel favoritesPanel);
  
  public abstract void setNavigationPanel(NavigationPanel navigationPanel);
  
  public abstract void setRouteSummaryPanel(RouteSummaryPanel routeSummaryPanel);
  
  public abstract void setMapControlsPanel(MapControlsPanel mapControlsPanel);
  
  public abstract void setDetailsPanel(DetailsPanel detailsPanel);
  
  public abstract void setZoomPanel(ZoomPanel zoomPanel);
  
  public abstract void setCompassPanel(CompassPanel compassPanel);
  
  public abstract void setStatusPanel(StatusPanel statusPanel);
  
  public abstract void addNotificationPanel(NotificationPanel panel);
  
  public abstract void setLayersPanel(LayersPanel layersPanel);
  
  public abstract void setSettingsPanel(SettingsPanel settingsPanel);
  
  public abstract void setTrafficPanel(TrafficPanel trafficPanel);
  
  /**
   * The only error entry that takes a plain Exception. onSearchError, handleSearchError, showError
   * and showSearchError all take SearchException.
   */
  public abstract void onError(Exception exception);
  
  public abstract void onItemSelected(Object item, int paramInt1, int paramInt2, boolean paramBoolean);
  
  /**
   * Both take any Runnable, such as the task classes of the cards package. By its parameter name
   * the delay of postDelayed is in milliseconds, so 60000L is one minute.
   */
  public abstract void post(Runnable task);
  
  public abstract void postDelayed(Runnable task, long delayMs);
  
  public abstract void showPrompt(String paramString1, String paramString2, int paramInt, PromptPanel panel);
  
  public abstract void search(String paramString, boolean paramBoolean);
  
  /**
   * The first parameter is a short. Method calls never narrow, not even constant ints, so an int
   * such as EVENT_CODE_12 must be written with an explicit (short) cast here.
   */
  public abstract void logEvent(short paramShort, String paramString1, String paramString2);
  
  public abstract void setFollowMe(boolean enabled);
  
  public abstract void setScreenOffset(boolean paramBoolean, int paramInt1, int paramInt2);
  
  /**
   * searchAround and searchNearby share the shape (boolean, Place), and searchCategory and
   * searchCategoryNearby share (boolean, Place, Category); only the names differ.
   */
  public abstract void searchAround(boolean paramBoolean, Place place);
  
  public abstract void searchCategory(boolean paramBoolean, Place place, Category category);
  
  /**
   * Eight parameters: a boolean, two places, four ints and a short, all unnamed. The last one
   * needs a (short) cast for any int argument.
   */
  public abstract void searchAlongRoute(boolean paramBoolean, Place paramPlace1, Place paramPlace2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, short paramShort);
  
  public abstract void searchKeyword(boolean paramBoolean, Place place, String paramString1, String paramString2);
  
  public abstract void showMapLocations(boolean paramBoolean, MapLocation[] locations);
  
  public abstract void showProxMatches(ProxMatchContent[] proxMatches);
  
  /**
   * showCardsWithDates, selectCards and selectMovie share this (array, int index, Date[]) shape.
   * Nothing in these signatures keeps the index inside the array or the two arrays the same
   * length.
   */
  public abstract void showProxMatchesAt(ProxMatchContent[] proxMatches, int index, Date[] dates);
  
  public abstract void showProxMatchCards(ProxMatchContent[] proxMatches, Card[] cards);
  
  public abstract void showCards(Card[] cards);
  
  public abstract void showCardsAt(Card[] cards, int index);
  
  public abstract void showCardsWithDates(Card[] cards, int index, Date[] dates);
  
  public abstract void mergeCards(Card[] paramArrayOfCard1, Card[] paramArrayOfCard2);
  
  public abstract void setQuickSearches(QuickSearch[] quickSearches);
  
  public abstract void onStart();
  
  public abstract boolean isStarted();
  
  /**
   * Three getters return RouteOptions: getRouteOptions, getDefaultRouteOptions and
   * getSavedRouteOptions. setRouteOptions is the only setter for them.
   */
  public abstract RouteOptions getDefaultRouteOptions();
  
  public abstract void onStop();
  
  public abstract RouteOptions getSavedRouteOptions();
  
  public abstract Preferences getPreferences();
  
  public abstract void onPause();
  
  public abstract void onDestroy();
  
  public abstract void showFavorites();
  
  public abstract void hideFavorites();
  
  public abstract FavoritePlace[] getFavorites();
  
  public abstract void showRecents();
  
  public abstract void hideRecents();
  
  public abstract boolean isRecentsVisible();
  
  public abstract void clearRecents();
  
  public abstract String getSearchText();
  
  public abstract boolean isSearchBarVisible();
  
  public abstract boolean isKeyboardVisible();
  
  public abstract void hideKeyboard();
  
  public abstract boolean hasPromoMessage();
  
  public abstract void dismissMessage();
  
  /**
   * The search bar can be toggled both by showSearchBar and hideSearchBar and by
   * setSearchBarVisible(boolean). Quick search, map controls, compass, layers, status, route
   * summary, favorites and the result list follow the same double pattern. Whether the two routes
   * share one flag is left to the implementation.
   */
  public abstract void showSearchBar();
  
  public abstract void hideSearchBar();
  
  public abstract void expandSearchBar();
  
  public abstract void collapseSearchBar();
  
  public abstract void cancelSearch();
  
  public abstract boolean isSearching();
  
  public abstract void showQuickSearch();
  
  public abstract void hideQuickSearch();
  
  public abstract void showMapControls();
  
  public abstract void hideMapControls();
  
  public abstract void showCompass();
  
  public abstract void hideCompass();
  
  public abstract void recenter();
  
  /**
   * Follow-me is reached through setFollowMe, toggleFollowMe and prepareFollowMe, with this as its
   * query. setGpsMode and getGpsMode work on MapController.GPSMode, the type that GpsModeTask sets
   * to GPS_MODE_FOLLOW_ME_ANY_HEADING.
   */
  public abstract boolean isFollowMe();
  
  public abstract boolean isNightMode();
  
  public abstract boolean isTiltEnabled();
  
  public abstract void showLayers();
  
  public abstract void hideLayers();
  
  public abstract String getLastQuery();
  
  public abstract void showSettings();
  
  public abstract void hideSettings();
  
  public abstract void showRouteSummary();
  
  public abstract void hideRouteSummary();
  
  public abstract void showStatus();
  
  public abstract void hideStatus();
  
  public abstract void showNotification();
  
  public abstract RouteInformation getRouteInformation(Place place);
  
  public abstract void pauseMap();
  
  public abstract void setViewMode(int mode);
  
  public abstract void onMapActionCompleted(int paramInt1, int paramInt2, int paramInt3);
  
  public abstract void onMoreCardsReceived(LTKRequest request, SingleSearchInformation info, Card[] cards);
  
  public abstract void removeFavorite(FavoritePlace place);
  
  public abstract void hideTrafficIncident(TrafficIncident incident);
  
  public abstract void selectCard(Card card);
  
  public abstract void previewRoute(Card card, RouteOptions options);
  
  public abstract void restartNavigation(Card paramCard1, Card paramCard2, RouteOptions options, Boolean paramBoolean, boolean paramBoolean1, boolean paramBoolean2);
  
  public abstract void removeSearchEventListener(SearchEventListener listener);
  
  public abstract void removeNotificationPanel(NotificationPanel panel);
  
  public abstract void setSearchText(String text);
  
  public abstract void setTrafficEnabled(boolean enabled);
  
  public abstract void searchNearby(boolean paramBoolean, Place place);
  
  public abstract void searchCategoryNearby(boolean paramBoolean, Place place, Category category);
  
  public abstract void addCards(Card[] cards);
  
  public abstract void addCardsAt(Card[] cards, int index);
  
  /**
   * Six methods return LTKContext: this one, getConfiguration, getContext, getSearchEngine,
   * getSearchContext and getSuggestionSource. The signatures alone do not say whether they return
   * the same object.
   */
  public abstract LTKContext getLtkContext();
  
  public abstract RouteInfo getRouteInfo(Place place);
  
  public abstract void setOrientation(int orientation);
  
  public abstract void editFavorite(FavoritePlace place);
  
  public abstract void shareCard(Card card);
  
  public abstract void getDirections(Card card, RouteOptions options);
  
  public abstract void showToast(String message);
  
  public abstract void setSatelliteEnabled(boolean enabled);
  
  public abstract void selectCardAt(Card[] cards, int index);
  
  /**
   * Three methods return LocationProvider: this one, getImageCache and getSearchConfig.
   */
  public abstract LocationProvider getLocationProvider();
  
  public abstract void setBottomPadding(int padding);
  
  public abstract void renameFavorite(FavoritePlace place);
  
  public abstract void callCard(Card card);
  
  public abstract void searchSuggestion(String suggestion);
  
  public abstract void setNightMode(boolean enabled);
  
  public abstract void updateCardsAt(Card[] cards, int index);
  
  public abstract void setTopPadding(int padding);
  
  public abstract void openCardWebsite(Card card);
  
  public abstract void showMessage(String message);
  
  public abstract void setTiltEnabled(boolean enabled);
  
  public abstract void removeCardsAt(Card[] cards, int index);
  
  public abstract boolean isInitialized();
  
  public abstract void initialize();
  
  public abstract void removeCard(Card card);
  
  public abstract void setKeyboardVisible(boolean visible);
  
  public abstract void release();
  
  public abstract void updateCard(Card card);
  
  public abstract void setSearchBarVisible(boolean visible);
  
  public abstract void clearSelection();
  
  public abstract void focusCard(Card card);
  
  public abstract void setResultListVisible(boolean visible);
  
  public abstract void lockMap();
  
  public abstract void expandCard(Card card);
  
  public abstract void setMapControlsVisible(boolean visible);
  
  public abstract void unlockMap();
  
  public abstract void collapseCard(Card card);
  
  public abstract void setCompassVisible(boolean visible);
  
  public abstract void hideOverlays();
  
  public abstract void showCardDetails(Card card);
  
  public abstract void setLayersVisible(boolean visible);
  
  public abstract void showOverlays();
  
  public abstract void setQuickSearchVisible(boolean visible);
  
  public abstract boolean isFavorite(Card card);
  
  public abstract void updateOverlays();
  
  public abstract void showCardOnMap(Card card);
  
  public abstract void setNotificationVisible(boolean visible);
  
  /**
   * The signature makes no non-null promise. The tasks in the cards package check the Pin from
   * their controller's findPin for null before selecting it.
   */
  public abstract Pin findPin(Card card);
  
  /**
   * Outside its own package, the only members that BaseState itself declares as public are
   * selectPage and isCameraSet; the rest are protected or package-private. Inside that package its
   * isBusy is not a pure query: it hides a showing TrafficPanel, and isEmpty switches the view
   * state to ResultListState.
   */
  public abstract BaseState getCurrentState();
  
  public abstract void setStatusVisible(boolean visible);
  
  public abstract void dismissDialogs();
  
  public abstract void setRouteSummaryVisible(boolean visible);
  
  public abstract GPSMode getGpsMode();
  
  public abstract void setDetailsVisible(boolean visible);
  
  public abstract void setFavoritesVisible(boolean visible);
  
  public abstract boolean isMapVisible();
  
  public abstract void showMap();
  
  public abstract void hideMap();
  
  public abstract boolean isResultDetailShown();
  
  public abstract boolean isTrafficDetailShown();
  
  public abstract boolean isMainViewShown();
  
  /**
   * Sits beside isResultListVisible, a second boolean query on the result list.
   */
  public abstract boolean isResultListShown();
  
  public abstract boolean isNavShown();
  
  public abstract int getViewMode();
  
  public abstract void resetCamera();

  /*
   * Members the app's screens call on the controller (the search-result, detail, favorites, map
   * layer, route and navigation flows).
   */
  public abstract void addRecentRoute(FavoritePlace place, Location location, RouteInformation routeInfo);
  /**
   * setPreferences takes the same Preferences type, and getPreferences returns it.
   */
  public abstract void applyPreferences(Preferences preferences);
  /**
   * Same parameter as setSearchListControl.
   */
  public abstract void bindControl(SearchListControl control);
  public abstract void browseCategories();
  public abstract void closeTrafficDetail();
  /**
   * Same shape as isFavorite(Card): both take a Card and return a boolean.
   */
  public abstract boolean favoriteExists(Card card);
  public abstract void filterCategories();
  public abstract LTKContext getConfiguration();
  public abstract LTKContext getContext();
  public abstract FavoritePlace[] getDefaultFavoritePlaces();
  /**
   * Editing, original and pending cards each have a get and set pair holding one Card, so the
   * implementation keeps these three values between calls.
   */
  public abstract Card getEditingCard();
  public abstract RouteInfo getFavoriteRouteInfo(Place place);
  public abstract RouteInformation getFavoriteRouteInformation(Place place);
  public abstract LocationProvider getImageCache();
  public abstract Card getOriginalCard();
  public abstract Card getPendingCard();
  public abstract String getPronunStyle();
  public abstract FavoritePlace[] getRecentPlaces();
  public abstract LTKContext getSearchEngine();
  public abstract FavoritePlace[] getSuperFavorites();
  public abstract void giveFeedback(Card card);
  public abstract void goBack();
  public abstract void handleArrival();
  public abstract void handleMoviesResult(LTKRequest request, SingleSearchInformation info, ResultDescription description, EventSummary[] events, ProxMatchContent[] performances, Card[] cards);
  public abstract void handleNavigationCancel();
  public abstract void handleNavigationEnd(boolean arrived);
  public abstract void handleSearchError(SearchException exception);
  /**
   * The two overloads match onCardsReceived and onCardsReceivedWithQuery in shape, and
   * onMoreCardsReceived and showSearchResults repeat the same (request, info, cards) core.
   */
  public abstract void handleSearchResult(LTKRequest request, SingleSearchInformation info, Card[] cards);
  public abstract void handleSearchResult(LTKRequest request, SingleSearchInformation info, Card[] cards, String searchName);
  /**
   * Same shape as onEventCardsReceived. The two showTheaterResults overloads mirror
   * onEventCardsReceived and its ...WithQuery variant, down to the boolean before the query.
   */
  public abstract void handleTheatersResult(LTKRequest request, SingleSearchInformation info, EventSummary[] events, Card[] cards);
  public abstract void handleTurnByTurnNavigation();
  public abstract boolean handleVolumeKey();
  public abstract void hideSuggestions();
  public abstract boolean isDetailMode();
  /**
   * Doppler has three queries here: isDopplerAvailable, isDopplerEnabled (set by
   * setDopplerEnabled) and isDopplerOn (set by setDopplerOn).
   */
  public abstract boolean isDopplerAvailable();
  public abstract boolean isDopplerEnabled();
  public abstract boolean isDopplerOn();
  public abstract boolean isEditFavoriteMode();
  public abstract boolean isFavoritesOn();
  public abstract boolean isMovieTipBlocked();
  public abstract boolean isMovieTipShowing();
  public abstract boolean isReservable(Card card);
  public abstract boolean isSatelliteOn();
  public abstract boolean isTrafficOn();
  public abstract void movieSelected(EventContent movie, Card[] theaters, Date date);
  public abstract void onCardPageSelected(int position, boolean byUser, boolean backwards);
  public abstract void onCardSelected(Card[] cards, int index);
  public abstract void onCardShown(Card card);
  public abstract void onDrawerSettled();
  public abstract void onIncidentHidden(TrafficIncident incident);
  public abstract void onLeftArrowClick();
  public abstract void onLocationTrackingStarted();
  public abstract void onLocationTrackingStopped();
  public abstract void onMapShown();
  public abstract void onMoviePageSelected(int position);
  public abstract void onNavigationStarted();
  public abstract void onNavigationStopped();
  public abstract void onQuerySubmitted();
  public abstract void onScreenOn();
  public abstract void onScrollIdle(int firstVisible, int visibleCount, int totalCount);
  public abstract boolean onSearchClosed();
  public abstract void onTheatersUpdated(Card[] theaters);
  public abstract void onTrafficDetailClicked();
  public abstract void onTutorialClosed();
  public abstract void openPhotoGallery(Card card);
  /**
   * requestRoute and startRoute have the identical parameter list (origin, destination, options,
   * boxed hov, fromList, requestLiveTraffic), so a call with the arguments swapped between these
   * three still compiles.
   */
  public abstract void openRoute(Card origin, Card destination, RouteOptions options, Boolean hov, boolean fromList, boolean requestLiveTraffic);
  public abstract void openWebPage(String url, String title, int pageType, ViewReadyCallback callback);
  /**
   * Takes int x and y, where moveTo takes double latitude and longitude. A double passed here does
   * not compile without a cast, and a cast truncates it: 47.9 becomes 47.
   */
  public abstract void panTo(int x, int y);
  public abstract void performAction(int actionId);
  public abstract void prepareFavorite(Card card);
  public abstract void refresh();
  public abstract void refreshSearch();
  public abstract void requestRoute(Card origin, Card destination, RouteOptions options, Boolean hov, boolean fromList, boolean requestLiveTraffic);
  /**
   * A third no-argument reset next to resetMap and resetCamera.
   */
  public abstract void resetMapView();
  public abstract void saveFavorite(Card card);
  public abstract void selectCards(Card[] cards, int index, Date[] dates);
  public abstract void selectGalleryItem(int position);
  public abstract void selectMovie(ProxMatchContent[] movies, int index, Date[] dates);
  /**
   * Like logEvent, the leading short needs an explicit cast for an int argument.
   */
  public abstract void sendFeedback(short screenId, String issueType, String message);
  public abstract void setEditFavoriteMode(boolean editMode);
  public abstract void setEditingCard(Card card);
  public abstract void setFavoritesChanged(boolean changed);
  public abstract void setMainUiVisible(boolean visible);
  public abstract void setMapControlsEnabled(boolean enabled);
  public abstract void setOriginalCard(Card card);
  public abstract void setPendingCard(Card card);
  public abstract void setToastEnabled(boolean enabled);
  /**
   * Traffic has three switches: isTrafficEnabled with setTrafficEnabled, isTrafficOn with
   * setTrafficOn, and this setter with no getter of its own. Satellite splits the same way into
   * ...Enabled and ...On pairs, and the interface alone does not link any of them.
   */
  public abstract void setTrafficLayerEnabled(boolean enabled);
  /**
   * Takes a message where shareCard takes the card alone.
   */
  public abstract void share(Card card, String message);
  public abstract void showContactDetails(Card[] cards, int index);
  /**
   * showContactDetails, showFavoriteDetails, showPlaceDetails, onCardSelected and selectCardAt
   * share this (Card[], int index) shape.
   */
  public abstract void showDetail(Card[] cards, int index);
  public abstract void showError(SearchException exception);
  public abstract void showFavoriteDetails(Card[] cards, int index);
  public abstract void showGoTo();
  public abstract void showMovieDetail(ProxMatchContent[] movies, Card[] theaters);
  public abstract void showMovieResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events, ProxMatchContent[] performances);
  public abstract void showMovieResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events, ProxMatchContent[] performances, boolean more, String query);
  public abstract void showMovieTab();
  public abstract void showMovieTip();
  public abstract void showMovieTips(LTKRequest request, SingleSearchInformation info, EventSummary[] events, ProxMatchContent[] movies);
  public abstract void showPlaceDetails(Card[] cards, int index);
  public abstract void showSearchError(SearchException exception);
  public abstract void showSearchResults(LTKRequest request, SingleSearchInformation info, Card[] cards, String query);
  public abstract void showSuggestions();
  public abstract void showTheaterResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events, Card[] theaters);
  public abstract void showTheaterResults(LTKRequest request, SingleSearchInformation info, EventSummary[] events, Card[] theaters, boolean more, String query);
  public abstract void showTheaterTab();
  public abstract void startRoute(Card origin, Card destination, RouteOptions options, Boolean hov, boolean fromList, boolean requestLiveTraffic);
  public abstract void theaterSelected(Card theater, EventContent[] movies, Date date);
  public abstract void toggleFavorite(Card card);
  public abstract void updateScrollPosition(int position);
  public abstract void setSatelliteOn(boolean on);
  public abstract void setTrafficOn(boolean on);
  public abstract void setDopplerOn(boolean on);
  public abstract void setFavoritesOn(boolean on);
  public abstract void addFavorite(FavoritePlace place, boolean superFavorite);
  /**
   * Same parameter list as showCardsAt, so an implementation must supply both. A call with a
   * single Card[] resolves only to the one-argument showCards.
   */
  public abstract void showCards(Card[] cards, int index);
  /** Opens the card as a destination (swipe to go); null options take the saved ones. */
  public abstract void showCard(Card card, RouteOptions options);
  /**
   * The one-argument showPlace has no boolean; here it comes before the place.
   */
  public abstract void showPlace(boolean animate, Place place);
  public abstract void planRoute(Card destination, RouteOptions options);
  /**
   * Takes a Card, where the other editFavorite, renameFavorite, removeFavorite and showFavorite
   * take a FavoritePlace.
   */
  public abstract void editFavorite(Card card);
  /*
   * Members the main screen, the layer dialog, the category screens and the footer call (MainActivity,
   * NavigationWrapper, ItemClickListener, CategoryFragment, FooterWrapper, DetailFragment).
   * addCallbacks registers a screen part the controller drives, one overload per part kind.
   */
  public abstract void addCallbacks(BaseNavigationWidget navigation);
  public abstract void addCallbacks(FooterView footer);
  public abstract void addCallbacks(WebViewBase webView);
  public abstract void addCallbacks(DetailPanelBase detailPanel);
  public abstract void addCallbacks(SlidingPanelBase slidingPanel);
  public abstract void addCallbacks(SlidingListBase slidingList);
  public abstract void addCallbacks(FragmentStateListener fragments);
  /** The result list (widget.ResultListController). */
  public abstract void addCallbacks(MainViewController resultList);
  /** The card detail panel (widget.DetailController). */
  public abstract void addCallbacks(DetailState detail);
  /** The main panel under the map (widget.PanelController). */
  public abstract void addCallbacks(DetailView2 panel);
  /**
   * The main screen's parts the controller only holds (widget.DrawerController, SuggestionBoxWrapper,
   * MapViewListener, AppStateListener, SubscribeStateListener, SplashViewListener).
   */
  public abstract void addCallbacks(Object part);
  /** The trip's map (NavigationWrapper.startNavigation): told when the search selection changes, so its routes redraw. */
  public abstract void setLocationProvider(SearchStateListener navigationMap);
  /** The second detail panel of the main screen (MainActivity.initSubDetailView). */
  public abstract void addSecondaryCallbacks(DetailState secondaryDetail);
  /** Keeps a submitted query that found results in the recent searches (widget.SearchResultListener). */
  public abstract void saveRecentQuery(String query);
  public abstract void loadData();
  /**
   * The start, pause, resume, restart and reset search methods take no arguments, so the search
   * they act on is held by the implementation.
   */
  public abstract void startSearch();
  public abstract void pauseSearch();
  public abstract void resumeSearch();
  public abstract void restartSearch();
  public abstract void resetSearch();
  public abstract void clearState();
  public abstract void resetDetail();
  public abstract void refreshCard(Card card);
  public abstract void closeCategorySearch();
  public abstract void onInterestSelected();
  public abstract void showMenu();
  public abstract LTKContext getSearchContext();
  public abstract LocationProvider getSearchConfig();
  public abstract LTKContext getSuggestionSource();
  public abstract RouteSession getCurrentSession();
  /**
   * Width comes before height, as in setMapSize.
   */
  public abstract void onWindowSizeChanged(boolean visible, int width, int height);
  public abstract void setNetworkState(int networkType);
  public abstract void handleUnSyncMessage(MessageType messageType);
  public abstract void prepareFollowMe();
  public abstract void toggleFollowMe();
  public abstract void setDopplerEnabled(boolean enabled);
  public abstract boolean isFavoritesLayerEnabled();
  /**
   * The favorites have isFavoritesLayerEnabled with this setter, isFavoritesOn with
   * setFavoritesOn, and setFavoritesVisible, showFavorites and hideFavorites for the panel, as
   * separate entries.
   */
  public abstract void setFavoritesLayerEnabled(boolean enabled);
  public abstract boolean isAdditionalLayerEnabled();
  /** Runs a task off the caller's thread (the favorite route requests). */
  public abstract void execute(Runnable task);
}
