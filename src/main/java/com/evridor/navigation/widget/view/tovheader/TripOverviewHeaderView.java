/*
 * Declares the calls the trip overview header presenter makes on its widget besides the inherited
 * show and hide.
 */
package com.evridor.navigation.widget.view.tovheader;

import com.evridor.common.data.Place;
import com.evridor.navigation.widget.view.Widget;

interface TripOverviewHeaderView extends Widget {
	void loadDestinationInfo(Place destination);
	void setTransportationMode(int mode);
	void setTripOverviewHeaderPresenter(TripOverviewHeaderPresenter1 presenter);
}
