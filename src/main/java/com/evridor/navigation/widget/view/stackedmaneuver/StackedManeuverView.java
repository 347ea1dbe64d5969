/*
 * Widget contract that lets the presenter bind itself and pass a turn image string to the view.
 */
package com.evridor.navigation.widget.view.stackedmaneuver;

import com.evridor.navigation.widget.view.Widget;

interface StackedManeuverView
    extends Widget
{
    void setStackedManeuverPresenter(StackedManeuverPresenter stackedManeuverPresenter);
    void loadTTF(String ttf);
}
