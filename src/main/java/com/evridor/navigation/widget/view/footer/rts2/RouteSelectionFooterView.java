package com.evridor.navigation.widget.view.footer.rts2;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.view.Widget;

/**
 * Interface implemented by the route selection footer view
 * 
 */
interface RouteSelectionFooterView extends Widget {

    /**
     * Show or hide the action bar
     * @param enable true to show the action bar, while false to hide the action bar
     */
    void enableActionBar(boolean enable);

    /**
     * Handle menu key
     * 
     */
    void handleMenuKey();

    /**
     * Hide route info and show the start button
     */
    void hideRouteInfo(boolean animation);

    /**
     * on close list
     * 
     */
    void onCloseList();

    /**
     * on content scrolled to top
     * 
     * @param contentScrollToTop
     *            contentScrollToTop
     */
    void onContentScrolledToTop(boolean contentScrollToTop);

    /**
     * set menu button style
     */
    void setMenuButtonStyle();

    /**
     * set presenter
     * 
     * @param presenter
     *            presenter
     */
    void setRouteSelectionFooterPresenter(RouteSelectionFooterPresenter presenter);

    /**
     * Show route information
     * @param routeInformation route information instance which provide the information necessary
     */
    void showRouteInfo(RouteInformation routeInformation, boolean animation);
}
