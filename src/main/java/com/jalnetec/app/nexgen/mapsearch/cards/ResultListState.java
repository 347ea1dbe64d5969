/*
 * Shows the list of search results, setting up the route overlay, the result views and the map
 * panel from the map layer on entry and taking them down on exit. activate changes header, focus
 * and animation according to the state it came from. When the results are a single
 * ProxMatchContent entry, it skips the list and moves straight to ResultDetailState. deactivate
 * clears or keeps views according to the next state and records in wasNavigating whether a
 * selection existed when leaving for NavState, which activate reads on the way back. The visible
 * flag from onVisibilityChanged drives canGoBack and the detail-return branch of activate.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.mapsearch.ui.views.CardPager;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.mapsearch.views.panels.MapPanel;
import com.jalnetec.app.nexgen.mapsearch.views.panels.ResultView;
import com.jalnetec.app.nexgen.mapsearch.ui.views.RouteOverlay;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;

/**
 * State class to show a list of results
 * 
 * 
 */
public class ResultListState extends BaseState {
    /** The list view. */
    private RouteOverlay listController;
    /** The result view. */
    private MapPanel resultsController;
    /** The card controller. */
    private ResultView cardController;
    /** The map controller. */
    private DetailView2 mapController;
    /** The pending actions. */
    private CardPager pendingActions;
    /** The transition flags. */
    private FooterView transitionFlags;
    /**
     * Set only in deactivate when leaving for NavState, to whether the list had a selection;
     * activate reads it on return from NavState to unfocus the list.
     */
    private boolean wasNavigating = false;

    /** The visible. */
    private boolean visible = false;

    /**
     * Creates a new ResultListState.
     * 
     * @param controller
     *            the controller
     * @param listController
     *            the list view
     * @param resultsController
     *            the result view
     * @param cardController
     *            the card controller
     * @param mapController
     *            the map controller
     * @param trafficPanel
     *            the traffic panel
     * @param pendingActions
     *            the pending actions
     * @param transitionFlags
     *            the transition flags
     */
    protected ResultListState(MapViewController controller, RouteOverlay listController, MapPanel resultsController,
            ResultView cardController, DetailView2 mapController, TrafficPanel trafficPanel,
            CardPager pendingActions, FooterView transitionFlags) {

        super(controller, trafficPanel);
        this.listController = listController;
        this.resultsController = resultsController;
        this.cardController = cardController;
        this.mapController = mapController;
        this.pendingActions = pendingActions;
        this.transitionFlags = transitionFlags;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#canGoBack()
     */
    @Override
    boolean canGoBack() {
        // Back is offered only while the last visibility report was true.
        return visible;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#hasRoute()
     */
    @Override
    boolean hasRoute() {
        // Always moves to MainViewState and returns true.
        controller.setViewState(MapViewState.MainViewState);
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onResume()
     */
    @Override
    void onResume() {
        cardController.setResumed(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onStart()
     */
    @Override
    void onStart() {
        stateHolder.expand();
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onStop()
     */
    @Override
    void onStop() {
        stateHolder.collapse();
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onMessage(java.lang.String)
     */
    @Override
    void onMessage(String message) {
        cardController.showMessage(message);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onGpsChanged(boolean)
     */
    @Override
    void onGpsChanged(boolean status) {
        cardController.setGpsEnabled(status);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#activate(MapViewState)
     */
    @Override
    protected boolean activate(MapViewState prev) {
        // handled becomes false only when there is no route overlay; every other path, including
        // the early single-result exit, returns true.
        boolean handled = true;
        // enlarge starts true and the checks below may clear it; it decides whether
        // KIND_PROX_CONTENT results get focus.
        boolean enlarge = true;

        if (listController == null) {
            handled = false;
        } else {
            // On return from the detail view, enlarge stays true only if the list is not showing
            // detail, and the footer starts refreshing.
            if (prev == MapViewState.ResultDetailState) {
                enlarge = !listController.isShowingDetail();
                transitionFlags.setRefreshing(true);
            }
            listController.setItems(controller.getMapLayer().getRequest(), controller.getMapLayer().getSearchInfo(),
                    controller.getMapLayer().getCardSlots());

            // A Card[] of length 1 sets single mode and a longer one sets multiple mode. A
            // one-element ProxMatchContent[] is stored as prox cards with index 0 and the dates,
            // and the state switches to ResultDetailState right away, skipping all the setup
            // below. Slot types other than these leave the multiple flag unchanged.
            if (controller.getMapLayer().getCardSlots()[0] instanceof Card[]) {
                if (((Card[]) controller.getMapLayer().getCardSlots()[0]).length == 1) {
                    listController.setMultiple(false);
                } else {
                    listController.setMultiple(true);
                }
            } else if (controller.getMapLayer().getCardSlots()[0] instanceof ProxMatchContent[]) {
                if (((ProxMatchContent[]) controller.getMapLayer().getCardSlots()[0]).length == 1) {
                    controller.getMapLayer().setProxCardsWithDates(null, (ProxMatchContent[]) controller.getMapLayer().getCardSlots()[0],
                            0, controller.getMapLayer().getDates());
                    controller.isMapCentered();
                    controller.setViewState(MapViewState.ResultDetailState);
                    return handled;
                } else {
                    listController.setMultiple(true);
                }
            }
            listController.setHeaderText(controller.getMapLayer().getSearchText());

            // The header is hidden on return from the detail view or NavState and shown for any
            // other previous state.
            if (prev == MapViewState.ResultDetailState || prev == MapViewState.NavState) {
                listController.setHeaderShown(false);
            } else {
                listController.setHeaderShown(true);
            }

            // From NavState the map stops being interactive (ResultDetailState.refreshDetail turns
            // it back on), and the state holder expands if the list has a selection. Previous
            // states other than MainViewState and ResultListState restore the list's selected
            // index from the map layer.
            if (prev == MapViewState.NavState) {
                controller.setInteractive(false);
                if (listController.hasSelection()) {
                    stateHolder.expand();
                }
            } else if (prev != MapViewState.MainViewState && prev != MapViewState.ResultListState) {
                listController.setSelectedIndex(controller
                        .getMapLayer().getIndexForKind(controller.getMapLayer().getSelectionType()));
            }

            // Returning from the detail view with ignored layers: enlarge is cleared if the map
            // panel is not showing; a visible list freezes scrolling and highlights the current
            // card, otherwise a pending list gets focus. Without ignored layers, a detail being
            // shown is animated and a pending list gets focus with enlarge cleared.
            if (prev == MapViewState.ResultDetailState) {
                if (controller.getMapLayer().isIgnoreLayers()) {
                    if (!mapController.isShowing()) {
                        enlarge = false;
                    }
                    if (visible) {
                        listController.setScrollEnabled(false);
                        resultsController.highlightCard(controller.getMapLayer().getCurrentCard());
                    } else if (listController.isPending()) {
                        listController.setFocused(true);
                    }
                } else if (listController.isShowingDetail()) {
                    listController.setAnimated(true, true);
                } else if (listController.isPending()) {
                    listController.setFocused(true);
                    enlarge = false;
                }
            } else if (prev != MapViewState.NavState) {
                // Any previous state other than the detail view and NavState gets no animation.
                listController.setAnimated(false, false);
            }
            // A selection recorded when leaving for NavState unfocuses the list on return.
            if (prev == MapViewState.NavState && wasNavigating) {
                listController.setFocused(false);
            }

            // KIND_PROX_CONTENT is focused only if enlarge survived the checks above. Coming from a
            // state other than NavState, this also stops the footer refreshing.
            if (controller.getMapLayer().getResultKind() == MapCardState.KIND_PROX_CONTENT && enlarge) {
                // From NavState an open detail is animated instead of focused, and the footer is
                // left as it was.
                if (prev == MapViewState.NavState) {
                    if (listController.isShowingDetail()) {
                        listController.setAnimated(true, false);
                    } else {
                        listController.setFocused(true);
                    }
                } else {
                    listController.setFocused(true);
                    transitionFlags.setRefreshing(false);
                }
            }
            if (!cardController.isListShown()) {
                cardController.setListShown(true);
            }
            // Runs after the prox focus step, so an enabled tracking mode on return to the main
            // view unfocuses the list even if it was just focused.
            if (prev == MapViewState.MainViewState) {
                if (mapController.isTrackingEnabled()) {
                    listController.setFocused(false);
                }
            }
            // The map panel is hidden before the card view redraws.
            mapController.hide();
            cardController.refresh();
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
        this.visible = visible;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isBusy()
     */
    @Override
    boolean isBusy() {
        // Returns true when it used up one back step. In order: queued actions are flushed; an
        // open map panel takes the step without doing anything else; a list selection is animated;
        // otherwise the result selection is refreshed if the overlay is visible, and false is
        // returned.
        boolean ret = true;

        if (!super.isBusy()) {
            if (pendingActions != null && pendingActions.count() > 0) {
                pendingActions.flush();
            } else if (mapController.isPanelOpen()) {

            } else if (listController.hasSelection()) {
                listController.setAnimated(true, false);
            } else {
                if (controller.isOverlayVisible()) {
                    resultsController.refreshSelection();
                }
                ret = false;
            }
        }
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#deactivate(MapViewState)
     */
    @Override
    protected boolean deactivate(MapViewState next) {
        // The selection is cleared before moving to the detail or to NavState; whether there was
        // one is kept for NavState below.
        boolean hadSelection = listController.hasSelection();
        if (next == MapViewState.ResultDetailState || next == MapViewState.NavState) {
            listController.clearSelection();
        }
        // Moving to the same state keeps the list open and clears only the result and card views.
        if (next == MapViewState.ResultListState) {
            resultsController.clear();
            cardController.clear();
        } else {
            listController.close();

            // For the detail or traffic detail states the results are kept and back stays enabled,
            // so coming back can reuse them.
            if (next == MapViewState.ResultDetailState || next == MapViewState.TrafficDetailState) {
                listController.setAnimated(true, true);
                cardController.setBackEnabled(true);
            } else {
                // Every other next state clears the results, then shows either the main view or
                // the map.
                resultsController.clear();

                if (next == MapViewState.MainViewState) {
                    cardController.showMain();
                    cardController.clear();
                } else {
                    mapController.showMap();
                    cardController.dismiss();
                }
                if (next == MapViewState.NavState) {
                    // Uses the selection captured before clearSelection ran above.
                    wasNavigating = hadSelection;
                }
                // The list is not refreshed when leaving for NavState; everything else refreshes
                // it, and the map always refreshes.
                if (next != MapViewState.NavState) {
                    listController.refresh();
                }
                mapController.refreshMap();
            }
        }
        // Always reports the change as handled.
        return true;
    }



    /*
     * (non-Javadoc)
     * 
     * @see BaseState#getState()
     */
    @Override
    protected MapViewState getState() {
        return MapViewState.ResultListState;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onEnter2()
     */
    @Override
    protected void onEnter2() {
        // Shows the map and turns on animation and back, as deactivate does for the detail states.
        mapController.showMap();
        listController.setAnimated(true, true);
        cardController.setBackEnabled(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isReady()
     */
    @Override
    boolean isReady() {
        // Always moves to NavState and returns true.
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
        // Always moves to ResultDetailState and returns true.
        controller.setViewState(MapViewState.ResultDetailState);
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onReset()
     */
    @Override
    void onReset() {
        // Undoes onBack: expands the state holder and shows its map, and stops the footer
        // refreshing; both paths hide the map panel.
        listController.setAnimated(true, false);
        stateHolder.expand();
        stateHolder.showMap();
        mapController.hide();
        transitionFlags.setRefreshing(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onBack()
     */
    @Override
    void onBack() {
        stateHolder.collapse();
        stateHolder.hideMap();
        mapController.hide();
        transitionFlags.setRefreshing(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isExpanded()
     */
    @Override
    boolean isExpanded() {
        // Resumes the card view when the holder's map is not shown, then makes the holder's shown
        // state match its visible flag; always returns true.
        if (!stateHolder.isMapShown()) {
            cardController.setResumed(true);
        }
        if (!stateHolder.isVisible()) {
            stateHolder.hide();
        } else {
            stateHolder.show();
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
        // onSave expands the holder; onRestore collapses it and expands the map panel instead.
        stateHolder.expand();
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onRestore()
     */
    @Override
    void onRestore() {
        stateHolder.collapse();
        mapController.expand();
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onEnter()
     */
    @Override
    void onEnter() {
        // Cards are cleared on enter and stopped on exit.
        cardController.clear();
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onExit()
     */
    @Override
    void onExit() {
        cardController.stop();
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onConfigChanged()
     */
    @Override
    void onConfigChanged() {
        // Only forces the map panel visible; nothing else is redone after a configuration change.
        mapController.setMapVisible(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onClose()
     */
    @Override
    void onClose() {
        // Closing moves to TrafficDetailState rather than back to a previous state.
        controller.setViewState(MapViewState.TrafficDetailState);
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#isVisible()
     */
    @Override
    boolean isVisible() {
        // Visibility here is the map panel's map visibility, not the visible field.
        return mapController.isMapVisible();
    }

    /*
     * (non-Javadoc)
     * 
     * @see BaseState#onActivate()
     */
    @Override
    void onActivate() {
        // start is called only when the card view already reports itself as running.
        if (cardController.isRunning()) {
            cardController.start();
        }
    }
}
