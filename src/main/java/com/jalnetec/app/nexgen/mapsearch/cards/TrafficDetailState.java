/*
 * Shows traffic detail. Activation loads the traffic model, adds its model to the map panel and
 * shows the traffic panel with layout enabled, and deactivation reverses each of these steps. GPS
 * control is switched off while this state is shown, and switched back on at exit only if it was
 * on at entry.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.jalnetec.app.nexgen.resources.ui.base.DetailPanelBase;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.mapsearch.views.panels.MapPanel;
import com.jalnetec.app.nexgen.core.ui.panel.TrafficPanel;

public class TrafficDetailState extends BaseState {

	/**
	 * Example: with GPS on at entry this becomes true and GPS is turned off, then at exit GPS is
	 * turned back on and this is reset to false. With GPS off at entry it stays false and exit
	 * leaves GPS off.
	 */
	private boolean gpsWasActive;
	private DetailPanelBase trafficModel;
	private MapPanel	mapPanel;
	private TrafficPanel trafficPanel;
	private FooterView	gpsControl;

	protected TrafficDetailState(MapViewController controller, TrafficPanel trafficPanel, DetailPanelBase trafficModel, MapPanel mapPanel, FooterView gpsControl) {
		super(controller, trafficPanel);
		this.trafficModel = trafficModel;
		this.mapPanel = mapPanel;
		this.trafficPanel = trafficPanel;
		this.gpsControl = gpsControl;
	}

	@Override
	void onGpsChanged(boolean vis) {
		mapPanel.setVisible(vis);
	}

	@Override
	protected boolean activate(MapViewState from) {
		trafficModel.load();
		mapPanel.addModel(trafficModel.getModel());
		trafficPanel.show();
		trafficPanel.enableLayout();
		if (gpsControl.isActive()) {
			gpsWasActive = true;
			gpsControl.setActive(false);
		}
		return true;
	}

	@Override
	protected boolean deactivate(MapViewState to) {
		trafficModel.unload();
		mapPanel.removeModel(trafficModel.getModel());
		trafficPanel.hide();
		trafficPanel.disableLayout();
		if (gpsWasActive) {
			gpsWasActive = false;
			gpsControl.setActive(true);
		}
		return true;
	}

	@Override
	protected MapViewState getState() {
		return MapViewState.TrafficDetailState;
	}

}
