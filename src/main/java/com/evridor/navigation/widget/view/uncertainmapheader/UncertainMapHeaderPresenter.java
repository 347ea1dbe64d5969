/*
 * Shows the uncertain map header, filled with a road name taken from the active route, when the
 * presenter is activated, and hides it when the presenter is deactivated. setWidget must be called
 * before activation.
 */
package com.evridor.navigation.widget.view.uncertainmapheader;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public class UncertainMapHeaderPresenter extends PresenterBase {
	private UncertainMapHeaderView view;

	@Override
	public WidgetID getWidgetID() {
		return WidgetID.UNCERTAINMAP_HEADER;
	}

	@Override
	protected void onActivate(NavuiContext navuiContext) {
		RouteInformation routeInfo = navuiContext.getActiveRoute();
		// With no active route, the header is neither filled nor shown.
		if (routeInfo != null) {
			String majorRoadName = routeInfo.getFirstMajorRoadPrimaryName();

			// An empty first major road name falls back to the secondary street of the route's
			// first maneuver.
			if (majorRoadName.isEmpty()) {
				majorRoadName = routeInfo.getManeuverList().getManeuver(0).getSecondaryStreet();
			}
			view.loadMajorRoadName(majorRoadName);
			view.show();
		}
	}

	@Override
	protected void onDeactivate() {
			view.hide();
	}

	@Override
	public void setWidget(Widget widget) {
		view = (UncertainMapHeaderView) widget;
	}
}
