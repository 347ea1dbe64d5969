/*
 * Contract between the arrival header presenter and its view: destination and arrival maneuver go
 * in, and a presenter reference comes back for touch handling.
 */
package com.evridor.navigation.widget.view.arrivalheader;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Place;
import com.evridor.navigation.widget.view.Widget;

interface ArrivalHeaderView extends Widget {

    public void loadDestinationInfo(Place destination, Maneuver.ManeuverCode navPointManeuver);

    public void setArrivalHeaderPresenter(ArrivalHeaderPresenter arrivalHeaderPresenter);

}
