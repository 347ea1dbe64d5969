/*
 * Contract through which the presenter registers itself with its view and pushes road name
 * updates. Visibility comes from Widget.
 */
package com.evridor.navigation.widget.view.currentroad;

import com.evridor.navigation.widget.view.Widget;

interface CurrentRoadView extends Widget {

    public void setCurrentRoadPresenter(CurrentRoadPresenter currentRoadPresenter);

    public void onCurrentRoadNameUpdated(String currentRoadName, String penetrationRoadName);
}
