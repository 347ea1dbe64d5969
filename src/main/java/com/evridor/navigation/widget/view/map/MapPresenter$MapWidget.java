package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.view.Widget;

import java.util.List;

interface MapPresenter$MapWidget extends Widget {

    /**
     * routeIndex is the selected polyline's index among the presenter's route polylines.
     */
    public abstract void onBubbleSelected(int routeIndex);

    public abstract void onMarksPosition(List listOfPoints);

    public abstract void onMarksUpdated(List listOfPoints);

    public abstract void setMapPresenter(MapPresenter mappresenter);
}
