package com.evridor.navigation.widget.view.pedrecalc;

import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Shows a tap-to-recalculate button while a pedestrian walks off route. It hides the button during
 * recalculation, option changes and detours.
 */
public class PedRecalcPresenter extends PresenterBase implements NavigationUpdateListener, SessionListener {
	private PedRecalcView view;
	/**
	 * Starts false, so a maneuver update that arrives before the first onroute() can show the
	 * button.
	 */
	private boolean onRoute = false;
	@Override
	public void currentRoadName(String name, String abbreviation) {
		// Don't care about this event
	}

	@Override
	public WidgetID getWidgetID() {
		return WidgetID.PED_RECALC;
	}

	@Override
	public void maneuverExitNumber(String exitNumber) {
		// Don't care about this event
	}

	@Override
	public void maneuverImageId(String imageId) {
		// Don't care about this event
	}

	@Override
	public void maneuverPoint(Coordinates point) {
		// Don't care about this event
	}

	@Override
	public void maneuverRemainingDelay(int delay) {
		// Don't care about this event
	}

	@Override
	public void maneuverRemainingDistance(double meters) {
		// Don't care about this event
	}

	@Override
	public void maneuverRemainingTime(int seconds) {
		// Don't care about this event
	}

	@Override
	public void maneuverType(String type) {
		// Show the re-calculation button while walking off route, unless a
		// recalculation or detour request is in progress
		if (type != null) {
			// Visibility is re-evaluated on every maneuver update. A button hidden by an event
			// below can reappear on the next update if the conditions still hold.
			if (!onRoute && navuiContext.getRouteOptions().isPedestrian()
					&& !navuiContext.isInRecalculating() && !navuiContext.isInRequestingDetour()) {
				view.show();
			} else {
				view.hide();
			}
		}
	}

	@Override
	public void nextRoadName(String name, String abbreviation) {
		// Don't care about this event
	}

	@Override
	public void notifyEvent(PresenterEvent event) {
		switch (event.getEventID()) {
		// These requests supersede a pedestrian recalc, so the button is hidden at once.
		case RECALC:
		case CHANGING_OPTIONS:
		case DETOUR:
			view.hide();
			break;
		default:
			break;
		}
		
	}

	public void offroute() {
		onRoute = false;
	}

	@Override
	protected void onActivate(NavuiContext context) {
		context.getNavigation().addNavigationUpdateListener(this);
		context.getNavigation().addSessionListener(this);
	}

	@Override
	protected void onDeactivate() {
		navuiContext.getNavigation().removeNavigationUpdateListener(this);
		navuiContext.getNavigation().removeSessionListener(this);
		// Hides the button so it does not remain on screen after the listeners are removed.
		view.hide();
	}

	public void onroute() {
		onRoute = true;
	}

	@Override
	public void positionUpdated(Coordinates position, double speed, int heading) {
		// Don't care about this event
	}

	@Override
	public void routeError(LTKException exception) {
		// Don't care about this event
	}

	@Override
	public void routeFinish() {
		// Don't care about this event
	}

	@Override
	public void routeProgress(int percentage) {
		// Don't care about this event
	}

	@Override
	public void routeReceived(int requestID,
			RouteInformation[] routeInformationArray) {
		// Don't care about this event
	}

	@Override
	public void routeRequested(int requestID) {
		// Don't care about this event
	}

	@Override
	public void routeUpdating() {
		// Don't care about this event
	}

	@Override
	public void setWidget(Widget widget) {
		// Links the widget back to this presenter, so a tap can call requestOffrouteRecalc.
		view = (PedRecalcView) widget;
		view.setNavRetryPresenter(this);
	}

	@Override
	public void stackTurnImageTTF(String imageID) {
		// Don't care about this event
	}

	@Override
	public void tripRemainingDelay(int delay) {
		// Don't care about this event
	}

	@Override
	public void tripRemainingDistance(double meters) {
		// Don't care about this event
	}

	@Override
	public void tripRemainingTime(int seconds) {
		// Don't care about this event
	}

	@Override
	public void updateManeuverList(ManeuverList maneuvers) {
		// Don't care about this event
	}
	
	/**
	 * Called from the widget when the button is touched.
	 */
	void requestOffrouteRecalc() {
		sendEvent(EventID.PED_OFFROUTE_RECALC, null);
	}
}
