/*
 * Drives the arrival header: on activation it reads the maneuver code of the chosen route's last
 * maneuver, passes it with the destination to the view, then shows the view, and deactivation
 * hides it. setWidget must run before activation, because onActivate uses the view it stores.
 */
package com.evridor.navigation.widget.view.arrivalheader;

import com.evridor.common.data.Maneuver;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public class ArrivalHeaderPresenter extends PresenterBase {

    private ArrivalHeaderView arrivalView;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ARRIVAL_HEADER;
    }

    public void headerIsTouched() {
        navuiContext.getNavigation().announce();
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        int numberOfManeuvers = navuiContext.getChosenRoute().getManeuverList().getNumberOfManeuvers();
        // With no maneuvers there is no last one to read, so destination info is skipped but the
        // header is still shown.
        if(numberOfManeuvers>0){
            Maneuver.ManeuverCode navigationPointManeuverCode = navuiContext.getChosenRoute().getManeuverList().
                    getManeuver(numberOfManeuvers - 1).getManeuverCode();
            arrivalView.loadDestinationInfo(navuiContext.getDestination(),navigationPointManeuverCode);
        }

        arrivalView.show();
    }

    @Override
    protected void onDeactivate() {
        arrivalView.hide();
    }

    @Override
	public void setWidget(Widget widget) {
        // The cast fails unless the widget implements ArrivalHeaderView; the back-link lets the
        // view forward taps to headerIsTouched.
        arrivalView = (ArrivalHeaderView)widget;
        arrivalView.setArrivalHeaderPresenter(this);
	}

}
