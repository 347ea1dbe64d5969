package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

import java.util.List;

/**
 * Something the navigation UI draws on the map, known by its id.
 */
public interface NavGraphic {

    int GetId();

    public interface OnNavMapClickListener {

        /**
         * When user click on the map.
         *
         * @param coords the coordinates of tapped point.
         */
        void OnNavMapClick(Coordinates coords);
    }

    /**
     * Receives the polylines under a tap on the map.
     */
    public interface PolylineClickListener {
        void OnPolylinesClick(List polylines);
    }
}
