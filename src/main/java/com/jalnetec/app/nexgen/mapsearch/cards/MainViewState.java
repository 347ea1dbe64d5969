/*
 * Drives the detail and result views while the map search is in its main view. Activation shows or
 * collapses the result view depending on the previous state. Coming back from detail, navigation
 * or the result list, it may restore the card list, clear the selection and put GPS back to
 * follow-me. Deactivation hides both views. The mapHidden flag, set through setMapHidden, decides
 * both canGoBack and whether returning from detail reopens the details or the list. Several
 * callbacks move the controller on to the navigation, result detail or traffic detail state.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.mapsearch.views.panels.MapPanel;
import com.jalnetec.app.nexgen.mapsearch.views.panels.ResultView;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;

public class MainViewState extends BaseState {

	private boolean mapHidden = false;
	private DetailView2 		detailView;
	private ResultView	resultView;
	private MapPanel	navPanel;
	private FooterView			gpsControl;

	protected MainViewState(MapViewController controller, DetailView2 dv, ResultView resultView, MapPanel navPanel, TrafficPanel trafficPanel, FooterView gpsControl) {
		super(controller, trafficPanel);
		this.detailView = dv;
		this.resultView = resultView;
		this.navPanel = navPanel;
		this.gpsControl = gpsControl;
		cameraSet = true;
	}

	@Override
	boolean canGoBack() {
		return mapHidden;
	}

	@Override
	void onDataReady(DialogAction task) {
		// Tracking starts and the detail view and state holder are reset before the task runs, so
		// the task always runs last.
		controller.startTracking();
		detailView.clear();
		stateHolder.close();
		task.perform();
	}

	@Override
	void onMessage(String message) {
		resultView.setMessage(message);
	}

	@Override
	void onGpsChanged(boolean tracking) {
		resultView.setGpsTracking(tracking);
		navPanel.updateLocationButton();
	}

	@Override
	protected boolean activate(MapViewState lastState) {
		// Both views are required; if either is null, activation is refused before any view or map
		// state is touched.
		if (detailView == null || resultView == null) return false;

		if (!controller.isRotated()) {
			controller.getMapLayer().setSearchText("");
		}

		// From InitialState the result view is only collapsed; from any other state both views are
		// shown and the result view is forced visible.
		if (lastState != MapViewState.InitialState) {
			detailView.show();
			resultView.show();
			if (!resultView.isVisible()) {
				resultView.setVisible(true);
			}
		} else {
			resultView.collapse(false);
		}

		if (lastState == MapViewState.ResultDetailState) {
			// Only a detail view that has cards and isn't full screen is reset: it shows details
			// if the map is hidden, otherwise the list, with selection cleared and GPS back to
			// follow-me.
			if (detailView.hasCards() && !detailView.isFullScreen()) {
				if (mapHidden) {
					detailView.showDetails(false);
				} else {
					detailView.showList(true);
					controller.clearSelection();
					controller.setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
					navPanel.updateLocationButton();
				}
			}
		} else if (lastState == MapViewState.NavState) {
			if (detailView.hasCards() && !detailView.isFullScreen()) {
				detailView.showList(true);
			}
			// Unlike the detail case, GPS mode and selection are reset after navigation even with
			// no cards or in full screen.
			controller.setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
			controller.clearSelection();
			navPanel.updateLocationButton();
		} else if (lastState == MapViewState.ResultListState) {
			// From the result list, GPS follow-me is restored only in overlay mode, but the
			// selection is always cleared.
			if (controller.getMapLayer().isInOverlayMode()) {
				controller.setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
				navPanel.updateLocationButton();
			}
			controller.clearSelection();
		}
		return true;
	}

	@Override
	void setMapHidden(boolean hide) {
		mapHidden = hide;
	}

	/**
	 * Returns whether something was handled. The result is true if the base state is busy or the
	 * card stack closed. Otherwise an open popup is hidden, and then the result is false whenever
	 * GPS is active (overlays are cleared). With GPS inactive, the result is true if the overlay
	 * was visible or a popup was closed. Example: stack not closed, popup open, no overlay, GPS
	 * off gives true; the same with GPS on gives false. A null or full-screen detail view gives
	 * false.
	 */
	@Override
	boolean isBusy() {
		boolean res = false;
		boolean handled = true;
		if (!super.isBusy()) {
			if (detailView != null && !detailView.isFullScreen()) {
				if (!detailView.closeCardStack()) {
					boolean popupClosed;
					if (navPanel.isPopupVisible()) {
						navPanel.hidePopup();
						navPanel.resetPanel();
						popupClosed = true;
					} else {
						popupClosed = false;
					}
					if (controller.isOverlayVisible()) {
						navPanel.resetPanel();
					} else {
						handled = popupClosed;
					}
					if (controller.isGpsActive()) {
						controller.clearOverlays();
					} else {
						res = handled;
					}
					handled = res;
				}
			} else {
				handled = false;
			}
		}
		return handled;
	}

	@Override
	protected boolean deactivate(MapViewState to) {
		if (detailView == null || resultView == null) return false;
		detailView.setFullScreen(detailView.isFullScreen());
		detailView.hide();
		resultView.hide();
		return true;
	}

	@Override
	protected MapViewState getState() {
		return MapViewState.MainViewState;
	}

	@Override
	protected void hideViews() {
		detailView.hide();
		resultView.hide();
	}

	@Override
	boolean onNavigate() {
		controller.setViewState(MapViewState.NavState);
		return true;
	}

	@Override
	boolean onDetail() {
		controller.setViewState(MapViewState.ResultDetailState);
		return true;
	}

	@Override
	void onRefresh() {
	}

	@Override
	void onReset() {
		// onReset and onBack mirror each other: this one shows the holder, enables its layout and
		// turns GPS control off; onBack reverses all three. Both then refresh the detail view.
		stateHolder.show();
		stateHolder.enableLayout();
		gpsControl.setActive(false);
		detailView.refresh();
	}

	@Override
	void onBack() {
		stateHolder.hide();
		stateHolder.disableLayout();
		gpsControl.setActive(true);
		detailView.refresh();
	}

	@Override
	boolean isExpanded() {
		// Toggles the state holder open or closed and always reports true; the result view is
		// expanded first unless the holder is pinned.
		if (!stateHolder.isPinned()) {
			resultView.setExpanded(true);
		}
		if (!stateHolder.isOpen()) {
			stateHolder.open();
		} else {
			stateHolder.close();
		}
		return true;
	}

	@Override
	void onSave() {
	}

	@Override
	void onRestore() {
		detailView.restore();
	}

	@Override
	void onEnter() {
		resultView.resume();
	}

	@Override
	void onExit() {
		resultView.pause();
	}

	@Override
	void onAttach() {
		stateHolder.show();
	}

	@Override
	void onDetach() {
		stateHolder.hide();
	}

	@Override
	void onConfigChanged() {
		detailView.showList(true);
	}

	@Override
	void onClose() {
		controller.setViewState(MapViewState.TrafficDetailState);
	}

	@Override
	boolean isVisible() {
		// Reports the detail view's full-screen flag rather than whether any view is shown.
		return detailView.isFullScreen();
	}

	@Override
	void onActivate() {
		// A pending update is applied only when one exists, so activating twice doesn't reapply
		// it.
		if (resultView.hasPendingUpdate()) resultView.applyPendingUpdate();
	}

}
