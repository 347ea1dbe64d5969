package com.jalnetec.app.nexgen.widget;

import android.widget.FrameLayout;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;

import com.jalnetec.app.nexgen.detail.MainPanelFragment;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;

/**
 * The main panel (favorites, quick search) under the map: opens and folds it, and answers the
 * footer's request to show the map.
 */
public class PanelController implements DetailView2 {
    private final FrameLayout container;
    private final MainPanelFragment mainPanelFragment;
    private final FooterView footer;
    private boolean panelEnabled = true;
    private boolean panelFocused = false;
    private MainViewController resultList;

    public PanelController(FrameLayout container, MainPanelFragment fragment, FooterView footer) {
        this.container = container;
        this.mainPanelFragment = fragment;
        this.footer = footer;
    }

    /**
     * The panel is ready for tips when it is attached, takes touches and is up (the main view):
     * laid down for the map, a result list or a detail, it shows no tips.
     */
    public boolean isReady() {
        return panelEnabled && mainPanelFragment.isAdded() && mainPanelFragment.isPanelExpanded();
    }

    /** Scrolls the panel (already up) to its top, where the tips overlay points. */
    public void showTooltip() {
        mainPanelFragment.scrollPanelToTop();
    }

    /** Results open over the map stand in the panel's place. */
    public void setResultList(MainViewController resultList) {
        this.resultList = resultList;
    }

    /** The panel is up over the map: the main panel, or the search's result list open in its place. */
    public boolean isPanelOpen() {
        return mainPanelFragment.isPanelExpanded() || resultList != null && resultList.isListShown();
    }

    public void setPanelFocused(boolean focused) {
        panelFocused = focused;
        if (!focused && mainPanelFragment.isPanelExpanded()) {
            // a rise still under way (the main view just came back) stops, so the panel stays down
            container.animate().cancel();
            mainPanelFragment.collapsePanel();
        }
        footer.updateFooter();
    }

    public void setPanelEnabled(boolean enabled) {
        panelEnabled = enabled;
        container.setEnabled(enabled);
    }

    @Override
    public void onMapRequested(boolean showMap) {
        if (showMap) {
            mainPanelFragment.collapsePanel();
        } else {
            mainPanelFragment.expandPanel();
        }
        footer.updateFooter();
    }

    @Override
    public void updateRouteInfo(FavoritePlace favorite, RouteInfo info) {
        mainPanelFragment.showRouteLabel(favorite, info);
    }

    @Override
    public void notifyRouteInfo(FavoritePlace favorite, RouteInfo info) {
        mainPanelFragment.showRouteLabel(favorite, info);
    }

    @Override
    public void updateRouteInformation(FavoritePlace favorite, RouteInformation routeInformation) {
        mainPanelFragment.showFavoriteRoute(favorite, routeInformation);
    }

    @Override
    public void applyCachedRoute(FavoritePlace favorite, Location location, RouteInformation routeInformation, boolean refresh) {
        mainPanelFragment.showRouteInfo(favorite, location, routeInformation, refresh);
    }

    @Override
    public void storeRouteInformation(FavoritePlace favorite, Location location, RouteInformation[] routes) {
        mainPanelFragment.showRouteInfoList(favorite, location, routes);
    }
}
