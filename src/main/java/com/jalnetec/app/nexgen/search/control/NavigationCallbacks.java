package com.jalnetec.app.nexgen.search.control;

import com.evridor.common.LTKContext;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.RouteOptions;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.notification.ui.SyncNotificationListener;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;

/**
 * What the search controller asks of the app around it: open the app's other screens, show
 * errors and messages, request a route, and reach the main screen's panels.
 */
public interface NavigationCallbacks {
    String formatLocation(MapLocation location);

    void showRequestError(int errorCode);

    void showNotificationPlace(long notificationId);

    void syncNotifications(LTKContext ltkContext, SyncNotificationListener notificationListener);

    void showSearchError(SearchException exception);

    void requestRoute(Card start, Card destination, RouteOptions routeOptions, Boolean hov, boolean fromList, boolean requestLiveTraffic);

    void setNavigationController(SearchController searchController);

    void showMessage(String message);

    void openFeedback(short screenId);

    void setGpsFlagVisible(boolean visible);

    void onFavoritesRemoved(Card[] cards);

    void makeCall(String phoneNumber);

    void onFavoritesAdded(Card[] cards);

    float[] getCompassPosition(boolean isLandscape);

    void showSearchBox();

    void setTouchBlocked(boolean visible);

    void showSearchFragment();

    void showSuggestionFragment();

    void popSearchFragments();

    void openAbout();

    void openMyAccount();

    void openWhatsNew();

    void showLicense();

    void showEula();

    void openRoadsideAssistance();

    void finishActivitiesAboveMain();

    void showNoResults();

    void showNoMessages();

    void openEditFavorite();

    void showTutorial();

    void dismissMainThumb();

    void hideKeyboard();

    boolean isLandscape();

    int getDetailHeaderY();

    void showVolumeDialog();

    void updateSearchBoxButtons();

    boolean isNetworkAvailable();

    /** The map camera of the search controller, or null before the controller is set. */
    CameraParameters getCameraParameters();
}
