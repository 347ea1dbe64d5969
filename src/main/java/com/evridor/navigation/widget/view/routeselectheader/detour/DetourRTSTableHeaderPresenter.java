/*
 * Specializes the route-selection header presenter for detours: it reports the detour header
 * widget ID and, when a route option change is requested, sends a ROUTE_OPTIONS event whose single
 * argument targets DETOUR.
 */
package com.evridor.navigation.widget.view.routeselectheader.detour;

import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionHeaderPresenter;

public class DetourRTSTableHeaderPresenter extends RouteSelectionHeaderPresenter {
	@Override
	public WidgetID getWidgetID() {
		return WidgetID.DETOUR_ROUTE_SELECT_HEADER;
	}
	
	@Override
    protected void changeRouteOption() {
		sendEvent(EventID.ROUTE_OPTIONS, 
				new Object[]{NavigationController.SessionListener.ChangeOptionsTarget.DETOUR});		
    }
	
}
