/*
 * Shows the details of one chosen search result in a primary detail panel, with a second summary
 * panel that can be laid over it. activate picks one of two paths: in overlay mode showResult
 * loads the map layer's pending object and waits for a SearchResultListener callback, and
 * otherwise refreshDetail fills the panel from the map layer's active slots. onHide switches into
 * the summary panel by setting inSecondaryView, and isBusy switches back out of it; most other
 * callbacks send their work to whichever panel that flag selects. SearchResultListener reads
 * primaryView, uiRefresher and pendingResult directly, so those fields stay package-visible.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.StaticPOI;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.mapsearch.views.panels.MapPanel;
import com.jalnetec.app.nexgen.mapsearch.ui.views.RouteOverlay;
import com.jalnetec.app.nexgen.resources.ui.base.SlidingListBase;
import com.jalnetec.app.nexgen.resources.ui.base.SlidingPanelBase;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;
import com.jalnetec.app.nexgen.mapsearch.ui.views.DetailPanel;
import com.evridor.billing.util.Nimlog;

import java.util.Date;

/**
 * ResultDetail State class
 * 
 */
public class ResultDetailState extends BaseState {
    /**
     * Package-visible so SearchResultListener can fill it with search results.
     */
    DetailPanel primaryView;
    /** The secondary view. */
    private DetailPanel secondaryView;
    /** The list view. */
    private RouteOverlay listView;
    /** The result view. */
    private MapPanel mapController;
    /** The navigation helper. */
    private SlidingListBase navigationHelper;
    /** The card selector. */
    private SlidingPanelBase cardSelector;
    /** The panel controller. */
    private DetailView2 panelController;
    /** The footer view. */
    FooterView uiRefresher;
    /**
     * Copies the visibility reported to onVisibilityChanged while the primary panel is in use;
     * canGoBack returns it, and deactivate reads it to highlight the list when going back to
     * ResultListState.
     */
    private boolean fromList;
    /** The in secondary view. */
    private boolean inSecondaryView = false;
    /**
     * The object last passed to showResult. A SearchResultListener acts only while its target is
     * this same reference (compared with ==); deactivate sets it to null.
     */
    Object pendingResult;
    private static final String TAG = "ResultDetailState"; //$NON-NLS-1$


    /**
     * Holds the state this one was entered from, not this state; refreshDetail reads it to decide
     * map selection and interactivity.
     */
    private MapViewState currentState;

    /**
     * Result Detail state
     * 
     * @param controller
     *            the controller MapViewController
     * @param primaryView
     *            the primary view Detail
     * @param secondaryView
     *            the secondary view Detail
     * @param listView
     *            the list view RouteOverlay
     * @param resultsController
     *            the result view MapPanel
     * @param cardSelector
     *            card selector
     * @param navigationHelper
     *            navigationHelper
     * @param panelController
     *            the panel controller DetailView2
     * @param trafficPanel
     *            the traffic panel TrafficPanel
     * @param uiRefresher
     *            the FooterView FooterView
     */
    protected ResultDetailState(MapViewController controller, DetailPanel primaryView,
            DetailPanel secondaryView, RouteOverlay listView, MapPanel resultsController,
            SlidingPanelBase cardSelector, SlidingListBase navigationHelper,
            DetailView2 panelController, TrafficPanel trafficPanel, FooterView uiRefresher) {
        super(controller, trafficPanel);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.listView = listView;
        this.mapController = resultsController;
        this.cardSelector = cardSelector;
        this.navigationHelper = navigationHelper;
        this.panelController = panelController;
        this.uiRefresher = uiRefresher;
    }

    /**
     * to load a Card, Location, POI.
     * 
     * @param object
     *            the object may be a Card, Location, POI.
     * @param index
     *            get the ViewMode.
     */
    private void showResult(Object object, int index) {
        // Stored before the listener is built, so a listener from an earlier call, whose target
        // differs, stops updating the views; an equal but different object still counts as
        // different.
        pendingResult = object;
        // The panel is hidden and redrawn before the new content is requested.
        primaryView.setVisible(false);
        primaryView.refresh();

        if (object == null) {
            controller.isMapCentered();
        }

        // Empties the panel for the requested view mode; real cards arrive later through
        // SearchResultListener.onSearchResult.
        primaryView.setItemsWithDates(null, null, 0, null, index);
        // The listener captures the object and the view mode so that its callbacks fill the panel
        // for the mode in effect when the request was made.
        SearchResultListener searchResultListener = new SearchResultListener(this, object, index);
        if (object instanceof Card) {
            Card tmpCard = (Card) object;
            primaryView.selectCard((Card) object, searchResultListener);
        } else if (object instanceof Location) { // only location
            Card tmpCard = new Card(new Place((Location) object));
            primaryView.showLocation((Location) object, searchResultListener);
        } else if (object instanceof StaticPOI) { // only point of interesting
            StaticPOI sp = (StaticPOI) object;
            // Only latitude and longitude are copied from the POI into the new Location.
            Location location = new Location();
            location.setLatitude(sp.getLatitude());
            location.setLongitude(sp.getLongitude());
            Card tmpCard = new Card(new Place(location));
            primaryView.showPoi((StaticPOI) object, searchResultListener);
        } else {
            // Objects of any other type, including null, start no lookup and only reach this
            // controller call.
            controller.isMapCentered();
        }
    }

    /**
     * Refresh the detail.
     * 
     * @param clear
     *            refresh when clear is true.
     */
    private void refreshDetail(boolean clear) {
        // Dates are read once and passed on only when the selection index is inside them. Example:
        // with 3 dates and index 3 the else branch runs and passes null dates.
        Date[] tempDate = controller.getMapLayer().getDates();

        // activate passes true for every previous state except NavState; false only empties the
        // panel and keeps the slot data out of it.
        if (clear) {
            if (tempDate != null
                    && controller.getMapLayer().getIndexForKind(controller.getMapLayer().getSelectionType()) < tempDate.length) {
                primaryView.setItemsWithDates(controller.getMapLayer().getActiveSlots()[0],
                        controller.getMapLayer().getActiveSlots()[1],
                        controller.getMapLayer().getIndexForKind(controller.getMapLayer().getSelectionType()),
                        tempDate, controller.getMapLayer().getViewMode());
            } else {
                primaryView.setItemsWithDates(controller.getMapLayer().getActiveSlots()[0],
                        controller.getMapLayer().getActiveSlots()[1],
                        controller.getMapLayer().getIndexForKind(controller.getMapLayer().getSelectionType()),
                        null, controller.getMapLayer().getViewMode());
            }
        } else {
            primaryView.clear();
        }

        // Slot 0 may hold a Card[] or a single Card. An array is indexed by the selection index,
        // with a length check, so an out-of-range index leaves the card null.
        Card nowSelectCard = null;
        // The header is shown only for LIST_SLOT_DEFAULT and LIST_SLOT_DATES selections; other
        // selection types hide it.
        if (controller.getMapLayer().getSelectionType() == MapCardState.LIST_SLOT_DEFAULT
                || controller.getMapLayer().getSelectionType() == MapCardState.LIST_SLOT_DATES) {
            if ((controller.getMapLayer().getActiveSlots()[0]) instanceof Card[]) {
                Card[] activeSlot = (Card[]) controller.getMapLayer().getActiveSlots()[0];
                if (activeSlot != null
                        && controller.getMapLayer().getIndexForKind(controller.getMapLayer().getSelectionType()) < activeSlot.length) {
                    nowSelectCard = activeSlot[controller.getMapLayer().getIndexForKind(controller.getMapLayer()
                            .getSelectionType())];
                }
            } else if ((controller.getMapLayer().getActiveSlots()[0]) instanceof Card) {
                nowSelectCard = (Card) controller.getMapLayer().getActiveSlots()[0];
            }
            primaryView.setHeaderVisible(true);
            // The map selection follows only when this state was entered from MainViewState and
            // the view mode is not MODE_FOURTH.
            if (currentState == MapViewState.MainViewState
                    && MapCardState.MODE_FOURTH != controller.getMapLayer().getViewMode()) {
                // nowSelectCard can still be null here, for example when the index was out of
                // range.
                mapController.selectCard(nowSelectCard);
            }
        } else {
            primaryView.setHeaderVisible(false);
        }
        primaryView.setVisible(true);
        // ResultListState.activate turns interactivity off when entered from NavState; coming back
        // from NavState turns it on again.
        if (currentState == MapViewState.NavState) {
            controller.setInteractive(true);
        }

        // The footer's refreshing flag follows whether the panel has content, but only while
        // location is disabled.
        if (!AppSettings.getInstance().isLocationEnabled()) {
            uiRefresher.setRefreshing(!primaryView.isEmpty());
        }
        // In summary mode the secondary panel is rebuilt from the summary slots, with index 0 and
        // a one-element date array holding the selected date. Otherwise the primary panel gets the
        // active slots.
        if (inSecondaryView) {
            secondaryView.setEnabled(false);
            if (clear) {
                secondaryView.setItemsWithDates(controller.getMapLayer().getSummarySlots()[0],
                        controller.getMapLayer().getSummarySlots()[1], 0, new Date[] { controller
                                .getMapLayer().getSelectedDate() }, controller.getMapLayer().getViewMode());
            }
            secondaryView.setHeaderVisible(false);
            secondaryView.setItems(controller.getMapLayer().getSummarySlots()[0],
                    controller.getMapLayer().getSummarySlots()[1]);
            secondaryView.refresh();
        } else {
            primaryView
                    .setItems(controller.getMapLayer().getActiveSlots()[0], controller.getMapLayer().getActiveSlots()[1]);
            primaryView.refresh();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#canGoBack()
     */
    @Override
    boolean canGoBack() {
        // Back is offered only while the last visibility report from the primary panel was true.
        return fromList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onHide()
     */
    @Override
    void onHide() {
        // The guard makes onHide enter summary mode only once; further calls change nothing until
        // isBusy leaves the mode.
        if (!inSecondaryView) {
            inSecondaryView = true;

            primaryView.setPaused(true);
            secondaryView.setEnabled(false);
            secondaryView.setItemsWithDates(controller.getMapLayer().getSummarySlots()[0],
                    controller.getMapLayer().getSummarySlots()[1], 0, new Date[] { controller.getMapLayer()
                            .getSelectedDate() }, controller.getMapLayer().getViewMode());
            secondaryView.setHeaderVisible(false);
            secondaryView.setVisible(true);

            // A Card[] slot yields its first element and anything else is cast to Card. An empty
            // array throws ArrayIndexOutOfBoundsException, and a null slot gives a null card.
            Card card = ((controller.getMapLayer().getSummarySlots()[0]) instanceof Card[]) ? ((Card[]) controller
                    .getMapLayer().getSummarySlots()[0])[0] : (Card) controller.getMapLayer().getSummarySlots()[0];

            secondaryView.selectCard(card);
            secondaryView.refresh();
            uiRefresher.setRefreshing(true);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onPause()
     */
    @Override
    void onPause() {
        // Only the panel currently in use is paused.
        if (inSecondaryView) {
            secondaryView.pause();
        } else {
            primaryView.pause();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#selectPage(int)
     */
    @Override
    public void selectPage(int pos) {
        // The page is stored as the LIST_SLOT_PROX index only in primary mode; in summary mode it
        // is ignored.
        if (!inSecondaryView) {
            controller.getMapLayer().setIndexForKind(pos, MapCardState.LIST_SLOT_PROX);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onGpsChanged(boolean)
     */
    @Override
    void onGpsChanged(boolean status) {
        // Items are re-applied to whichever panel is in use, from its matching slot set, before
        // the map is told of the new GPS state.
        if (inSecondaryView) {
            secondaryView.setItems(controller.getMapLayer().getSummarySlots()[0],
                    controller.getMapLayer().getSummarySlots()[1]);
        } else {
            primaryView.setItems(controller.getMapLayer().getActiveSlots()[0],
                    controller.getMapLayer().getActiveSlots()[1]);
        }
        mapController.setGpsEnabled(status);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isCardSelectable(Card)
     */
    @Override
    boolean isCardSelectable(Card selected) {
        // Always returns true. It shows the title, selects the card in both helpers and stops the
        // footer refreshing; isBusy undoes the title and footer when it dismisses cardSelector.
        primaryView.setTitleVisible(true);
        cardSelector.select(selected);
        navigationHelper.select(selected);
        cardSelector.refresh();
        uiRefresher.setRefreshing(false);
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#activate(MapViewState)
     */
    @Override
    protected boolean activate(MapViewState prev) {
        Nimlog.log(TAG, "[Performance Test][APP][activate] Begin at: " + System.currentTimeMillis()); //$NON-NLS-1$

        boolean handled = false;
        // Stored for refreshDetail, which compares it with MainViewState and NavState.
        currentState = prev;
        // clear is false only on return from NavState, so that path empties the detail panel
        // instead of refilling it.
        boolean clear = currentState != MapViewState.NavState;

        if (stateHolder != null) {
            stateHolder.show();
            stateHolder.resume();
        }
        // The route overlay is closed on every entry.
        if (listView != null) {
            listView.close();
        }
        // With no primary panel nothing is shown and activate returns false.
        if (primaryView != null) {
            primaryView.setActive(controller.getMapLayer().isActive());
            primaryView.setEnabled(true);

            // Overlay mode loads the map layer's pending object and view mode through a search;
            // otherwise the panel is filled from the selected slots.
            if (controller.getMapLayer().isInOverlayMode()) {
                showResult(controller.getMapLayer().getPendingObject(), controller.getMapLayer().getViewMode());
            } else {
                refreshDetail(clear);
            }
            Nimlog.log(TAG, "[Performance Test][APP][activate] End at: " + System.currentTimeMillis()); //$NON-NLS-1$
            handled = true;
        }
        return handled;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onVisibilityChanged(boolean)
     */
    @Override
    void onVisibilityChanged(boolean visible) {
        // Visibility reports that arrive during summary mode are ignored, so fromList keeps the
        // primary panel's value.
        if (!inSecondaryView) {
            this.fromList = visible;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isBusy()
     */
    @Override
    boolean isBusy() {
        // Returns true when one back step was used up here, and false when nothing was left to
        // close. Layers close one per call in this order: navigationHelper, cardSelector, then
        // summary mode. Example: with both helpers active, the first call dismisses
        // navigationHelper and the second dismisses cardSelector.
        boolean closed = true;

        if (!super.isBusy()) {
            if (navigationHelper.isActive()) {
                navigationHelper.dismiss();
            } else if (cardSelector.isActive()) {
                cardSelector.dismiss();
                uiRefresher.setRefreshing(true);
                primaryView.setTitleVisible(false);
            } else if (inSecondaryView) {
                inSecondaryView = false;
                secondaryView.unselect();
                secondaryView.setPaused(true);
                primaryView.setScrollable(true);
                // The footer refreshes only when the primary panel has content, the controller and
                // map layer exist, and the selection type is not LIST_SLOT_PROX.
                boolean enabled = (primaryView.isEmpty() ? false : ((controller == null
                        || controller.getMapLayer() == null || controller.getMapLayer().getSelectionType() == MapCardState.LIST_SLOT_PROX) ? false
                        : true));
                uiRefresher.setRefreshing(enabled);
            } else {
                closed = false;
            }
        }
        return closed;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#deactivate(MapViewState)
     */
    @Override
    protected boolean deactivate(MapViewState next) {
        Nimlog.log(TAG, "[Performance Test][APP][deactivate] Begin at: " + System.currentTimeMillis()); //$NON-NLS-1$

        // After this, a listener's target is compared against null.
        pendingResult = null;
        boolean retValue = false;

        if (stateHolder != null) {
            stateHolder.suspend();
        }
        if (primaryView != null) {
            // The list is highlighted only when going back to the list that this detail was opened
            // from.
            if (next == MapViewState.ResultListState && fromList) {
                listView.setHighlighted(true);
            }
            if (inSecondaryView) {
                secondaryView.reset();
            } else {
                // For default and dates selections the card is resolved as in refreshDetail. The
                // card is highlighted on the map and its pin is deselected; a null card still
                // reaches highlightCard and findPin.
                if (controller.getMapLayer().getSelectionType() == MapCardState.LIST_SLOT_DEFAULT
                        || controller.getMapLayer().getSelectionType() == MapCardState.LIST_SLOT_DATES) {
                    Card selCard = null;

                    if ((controller.getMapLayer().getActiveSlots()[0]) instanceof Card[]) {
                        if (((Card[]) controller.getMapLayer().getActiveSlots()[0]) != null
                                && controller.getMapLayer().getIndexForKind(controller.getMapLayer().getSelectionType()) < ((Card[]) controller
                                        .getMapLayer().getActiveSlots()[0]).length) {
                            selCard = ((Card[]) controller.getMapLayer().getActiveSlots()[0])[controller.getMapLayer()
                                    .getIndexForKind(controller.getMapLayer().getSelectionType())];
                        }
                    } else if ((controller.getMapLayer().getActiveSlots()[0]) instanceof Card) {
                        selCard = (Card) controller.getMapLayer().getActiveSlots()[0];
                    }
                    mapController.highlightCard(selCard);

                    Pin pin = mapController.findPin(selCard);
                    if (pin != null) {
                        pin.setSelected(false);
                    }

                }
                primaryView.reset();
            }
            // true only when a primary panel exists.
            retValue = true;

            Nimlog.log(TAG, "[Performance Test][APP][deactivate] End at: " + System.currentTimeMillis()); //$NON-NLS-1$
        }
        return retValue;
    }


    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isPanelActive(int)
     */
    @Override
    boolean isPanelActive(int index) {
        // Always returns true after selecting the index in navigationHelper and stopping the
        // footer refreshing.
        navigationHelper.selectIndex(index);
        navigationHelper.refresh();
        uiRefresher.setRefreshing(false);

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#getState()
     */
    @Override
    protected MapViewState getState() {
        return MapViewState.ResultDetailState;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onSelectionChanged(int)
     */
    @Override
    void onSelectionChanged(int newSelection) {
        // The page goes to whichever panel is in use.
        if (inSecondaryView) {
            secondaryView.setPage(newSelection);
        } else {
            primaryView.setPage(newSelection);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isBackAllowed()
     */
    @Override
    protected boolean isBackAllowed() {
        // Back is allowed only in summary mode, which isBusy closes.
        return inSecondaryView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#getStateId()
     */
    @Override
    int getStateId() {
        // The scroll offset of the panel in use, truncated to int; for example 12.7 becomes 12.
        float scrollpos = 0;
        if (inSecondaryView) {
            scrollpos = secondaryView.getScrollOffset();
        } else {
            scrollpos = primaryView.getScrollOffset();
        }
        return (int) scrollpos;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isReady()
     */
    @Override
    boolean isReady() {
        // Always moves the controller to NavState and returns true.
        controller.setViewState(MapViewState.NavState);
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#hasError()
     */
    @Override
    boolean hasError() {
        // Moves the controller to this same state and returns true.
        controller.setViewState(MapViewState.ResultDetailState);
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isExpanded()
     */
    @Override
    boolean isExpanded() {
        // Resolves the selected card as refreshDetail does, shows it only when found, and returns
        // true either way.
        Card selectedCard = null;

        if ((controller.getMapLayer().getActiveSlots()[0]) instanceof Card[]) {
            if (((Card[]) controller.getMapLayer().getActiveSlots()[0]) != null
                    && controller.getMapLayer().getIndexForKind(controller.getMapLayer().getSelectionType()) < ((Card[]) controller
                            .getMapLayer().getActiveSlots()[0]).length) {
                selectedCard = ((Card[]) controller.getMapLayer().getActiveSlots()[0])[controller.getMapLayer()
                        .getIndexForKind(controller.getMapLayer().getSelectionType())];
            }
        } else if ((controller.getMapLayer().getActiveSlots()[0]) instanceof Card) {
            selectedCard = (Card) controller.getMapLayer().getActiveSlots()[0];
        }
        if (selectedCard != null) {
            primaryView.showSelected(selectedCard);
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onSave()
     */
    @Override
    void onSave() {
        // Shows and redraws the DetailView2 panel.
        panelController.setVisible(true);
        panelController.refresh();
    }
}
