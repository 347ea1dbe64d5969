package com.evridor.navigation.widget.view.map;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over the map that holds the route bubbles: the map presenter gives it the screen
 * points of the route marks and the selected route; a bubble picked here selects that route.
 */
public class BubbleLayerWidget extends BaseWidget implements MapPresenter.MapWidget {

    private MapPresenter mapPresenter;
    private List marks = new ArrayList();
    private int selectedRoute = -1;

    public BubbleLayerWidget(Context context) {
        super(context);
    }

    public BubbleLayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMapPresenter(MapPresenter presenter) {
        this.mapPresenter = presenter;
    }

    @Override
    public void onBubbleSelected(int routeIndex) {
        this.selectedRoute = routeIndex;
    }

    @Override
    public void onMarksPosition(List listOfPoints) {
        this.marks = (listOfPoints != null) ? listOfPoints : new ArrayList();
    }

    @Override
    public void onMarksUpdated(List listOfPoints) {
        onMarksPosition(listOfPoints);
    }

    /**
     * A bubble tapped by the user selects its route.
     */
    void selectBubble(int routeIndex) {
        if (mapPresenter != null && routeIndex != selectedRoute) {
            selectedRoute = routeIndex;
            mapPresenter.newRouteSelected(routeIndex);
        }
    }
}
