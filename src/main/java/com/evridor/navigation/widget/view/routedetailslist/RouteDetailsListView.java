package com.evridor.navigation.widget.view.routedetailslist;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.view.Widget;

/**
 * The interface declares common method that needs to implement by widgets.  
 */
interface RouteDetailsListView extends Widget 
{
	/**
	 * Load the route to widget
	 * @param routes the received routes
	 * @param chosenRouteIndex index of the chosen route
	 */
	void loadRoutes(RouteInformation[] routes, int chosenRouteIndex);
	
	/**
	 * Called when the list is opened.
	 */
	void refreshRoutes();
	
	/**
	 * routeIndex indexes the array last passed to loadRoutes.
	 */
	void onRouteSelected(int routeIndex);
	
	/**
	 * Called from the presenter's setWidget. The widget calls back through this presenter.
	 */
	void setRouteDetailsListPresenter(RouteDetailsListPresenter2 listPresenter);
	
	/**
	 * Set the transportation mode of the shown routes
	 * @param transportationMode the transportation mode
	 */
	void setTransportationMode(int transportationMode);
	
	/**
	 * Change the widget to the selectable mode when 'selectable' is true. 
	 * Change the widget to the unselectable mode when 'selectable' is false. 
	 * @param selectable
	 */
	void setSelectable(boolean selectable);
}
