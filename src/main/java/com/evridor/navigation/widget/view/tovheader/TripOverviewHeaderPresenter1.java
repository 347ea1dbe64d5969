/*
 * Keeps the trip overview header widget in step with the navigation session. On activation it
 * fills in the destination and the transportation mode, then shows the widget; on deactivation it
 * hides it. setWidget must run before activation or any event, because every handler uses the
 * stored widget. setWidget also hands this presenter back to the widget so that its route-option
 * button can reach changeRouteOption.
 */
package com.evridor.navigation.widget.view.tovheader;

import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class TripOverviewHeaderPresenter1 extends PresenterBase {
	private TripOverviewHeaderView widget;

	/**
	 * Called from the widget's route-option button; sends a route-options event whose single
	 * argument selects the navigation target.
	 */
	void changeRouteOption() {
		sendEvent(EventID.ROUTE_OPTIONS, new Object[] { ChangeOptionsTarget.NAVIGATION });
	}

	@Override
	public WidgetID getWidgetID() {
		return WidgetID.TRIP_OVERVIEW_HEADER;
	}

	@Override
	public void notifyEvent(PresenterEvent event) {
		switch (event.getEventID()) {
		// A recalculation can change the route options, so the mode icon is read again from the
		// context; every other event is ignored.
		case RECALC_RECEIVED:
			widget.setTransportationMode(navuiContext.getRouteOptions().getTransportationMode());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivate(NavuiContext navuiContext) {
		widget.loadDestinationInfo(navuiContext.getDestination());
		widget.setTransportationMode(navuiContext.getRouteOptions().getTransportationMode());
		widget.show();
	}

	@Override
	protected void onDeactivate() {
		widget.hide();
	}

	@Override
	public void setWidget(Widget widget) {
		this.widget = (TripOverviewHeaderView) widget;
		this.widget.setTripOverviewHeaderPresenter(this);
	}
}
