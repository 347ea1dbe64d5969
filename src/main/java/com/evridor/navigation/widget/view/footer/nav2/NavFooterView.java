package com.evridor.navigation.widget.view.footer.nav2;

import com.evridor.navigation.widget.view.Widget;

/**
 * View side of the navigation footer. NavFooterPresenter2 drives it and receives list and menu
 * events back once set through setNavFooterPresenter.
 */
interface NavFooterView extends Widget {
    void onTripRemainingDistanceUpdated(String distanceString);

    /**
     * @param timeString
     *            : time string formatted for displaying
     * @param timeType
     *            : TIME_TYPE_ETA or TIME_TYPE_INTERVAL
     */
    void onTripRemainingTimeUpdated(String timeString, byte timeType);

    /**
     * @param colorType
     *            : TRAFFIC_GREEN, TRAFFIC_YELLOW or TRAFFIC_RED
     */
    void onTrafficColorUpdated(byte colorType);

    void onContentScrolledToTop(boolean scrolledToTop);

    boolean isListOpen();

    void enableActionBar(boolean enable);

    void setMenuButtonStyle();

    void handleMenuKey();

    void onOpenList(boolean animation);

    void onCloseList(boolean animation);

    void setNavFooterPresenter(NavFooterPresenter2 presenter);
}
