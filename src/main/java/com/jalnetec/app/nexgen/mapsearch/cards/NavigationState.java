/*
 * Runs the navigation view. Activation closes and disables the shared state holder, shows the
 * route overlay and starts the navigation widget with GPS control off; deactivation re-enables the
 * holder and stops the widget. Panel events either build a stop confirmation dialog or stop
 * navigation outright, and that dialog's listeners act on or clear the stopDialog field. onClose
 * puts the traffic model on the map for a while, and the next layout change undoes this through
 * routeResumePending.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.resources.navigation.wrapper.BaseNavigationWidget;
import com.jalnetec.app.nexgen.mapsearch.views.panels.ButtonId;
import com.jalnetec.app.nexgen.resources.ui.base.DetailPanelBase;
import com.jalnetec.app.nexgen.resources.ui.base.DialogSpec;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.mapsearch.views.panels.MapPanel;
import com.jalnetec.app.nexgen.mapsearch.views.panels.RouteControl;
import com.jalnetec.app.nexgen.mapsearch.ui.views.RouteOverlay;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;

public class NavigationState  extends BaseState {

	private static final String TAG = "NavigationState";

	/**
	 * Built on demand and kept until dismissal, when RouteStopDialogCloseListener sets it back to
	 * null.
	 */
	DialogSpec stopDialog;
	/**
	 * Set by onClose and consumed once by the next onLayoutChanged.
	 */
	private boolean routeResumePending = false;
	BaseNavigationWidget	navPanel;
	private RouteControl 	routeControl;
	private MapPanel 		mapPanel;
	private RouteOverlay	routeOverlay;
	private FooterView 			gpsControl;
	private DetailPanelBase trafficModel;

	protected NavigationState(MapViewController controller, BaseNavigationWidget navPanel, TrafficPanel trafficPanel, RouteControl routeControl, MapPanel mapPanel, RouteOverlay routeOverlay, FooterView gpsControl, DetailPanelBase trafficModel) {
		super(controller, trafficPanel);
		this.navPanel = navPanel;
		this.routeControl = routeControl;
		this.mapPanel = mapPanel;
		this.routeOverlay = routeOverlay;
		this.gpsControl = gpsControl;
		this.trafficModel = trafficModel;
	}

	private void showStopDialog() {
		// A dialog is built only when none is held, so repeated calls before dismissal reuse the
		// existing one.
		if (stopDialog == null) {
			stopDialog = routeControl.createDialog();
			stopDialog
				.setTitle(routeControl.getText(ButtonId.MESSAGE_STOP_NAV))
				.addPositiveButton(routeControl.getText(ButtonId.BUTTON_YES), new StopDialogActionListener(this))
				.addNegativeButton(routeControl.getText(ButtonId.BUTTON_NO), null)
				.setDismissCallback(new RouteStopDialogCloseListener(this))
				.build();
		}
	}

	@Override
	boolean onResetView() {
		controller.showDefaultView();
		return true;
	}

	@Override
	void onHide() {
		navPanel.setVisible(false);
	}

	@Override
	void onRouteCardsChanged(Card mouter, Card auxr, boolean pri, boolean next) {
		if (navPanel.isActive()) {
			navPanel.updateRouteCards(mouter, auxr, pri, next);
		}
	}

	@Override
	void onDataReady(DialogAction task) {
		controller.startTracking();
        navPanel.handleData(task);
	}

	@Override
	void onGpsChanged(boolean tracking) {
		navPanel.setActive(tracking);
	}

	@Override
	protected boolean activate(MapViewState from) {
		Nimlog.log(TAG, "[Performance Test][APP][activate] State activate at: " +
				System.currentTimeMillis());
		// The holder is closed and disabled even if activation then fails on a null navPanel;
		// deactivate enables it again.
		if (stateHolder != null) {
			stateHolder.close();
			stateHolder.disable();
		}
		if (navPanel == null) {
            return false;
        }

		if (routeOverlay != null) {
			routeOverlay.show();
			routeOverlay.setOptions(false, true);
		}
		navPanel.start();
		gpsControl.setActive(false);

		return true;
	}

	@Override
	void onPanelChanged(int what) {
		// Code 1 builds the stop confirmation dialog and code 20 stops navigation without asking;
		// any other code is ignored.
		switch(what) {
		case 1:
			showStopDialog();
			break;
		case 20:
			navPanel.stopNavigation(true);
			break;
		}
	}

	@Override
	boolean isBusy() {
		return navPanel.isBusy();
	}

	@Override
	protected boolean deactivate(MapViewState to) {
		if (stateHolder != null) {
			stateHolder.enable();
		}
		if (navPanel == null) return false;
		navPanel.stop();
		return true;
	}

	@Override
	boolean canChangeMode(boolean follow) {
		if (follow) {
			controller.showAlternateView();
		} else {
			controller.showDefaultView();
		}
		return true;
	}

	@Override
	protected MapViewState getState() {
		return MapViewState.NavState;
	}

	@Override
	public void onLayoutChanged() {
		// Runs once per onClose: the flag is cleared first, then the traffic model loaded there is
		// unloaded and removed from the map and the holder is hidden, so later layout changes do
		// nothing.
		if (routeResumePending) {
			routeResumePending = false;
			trafficModel.unload();
			mapPanel.removeModel(trafficModel.getModel());
			stateHolder.hide();
			stateHolder.disableLayout();
		}
	}

	@Override
	boolean isExpanded() {
		// Only an active widget is collapsed; otherwise false is returned and nothing changes.
		if (navPanel == null || !navPanel.isActive()) {
			return false;
		}
		navPanel.collapse();
		return true;
	}

	@Override
	void onClose() {
		routeResumePending = true;
		trafficModel.load();
		trafficModel.setActive(true);
		mapPanel.addModel(trafficModel.getModel());
		stateHolder.show();
		stateHolder.enableLayout();
	}

}
