package com.evridor.common.data;

import com.evridor.common.LTKObject;

import ltk.sdk.RouteParams;

/**
 * How a route is asked for: what to optimise (route type), how one travels (transportation mode:
 * 0 car, 1 truck, 2 bicycle, 3 pedestrian), what to avoid (bit flags) and the pronunciation style
 * of the voice.
 */
public class RouteOptions implements LTKObject {

    private final RouteParams params;

    public RouteOptions(int routeType, int transportationMode, int avoidFeatures) {
        this.params = new RouteParams(routeType, transportationMode, avoidFeatures);
    }

    /** A copy of the options of an earlier request (its internal object). */
    public RouteOptions(Object internalObject) {
        this.params = new RouteParams((RouteParams) internalObject);
    }

    @Override
    public Object getInternalObject() {
        return params;
    }

    public int getRouteType() {
        return params.getRouteType();
    }

    public void setRouteType(int routeType) {
        params.setRouteType(routeType);
    }

    public int getTransportationMode() {
        return params.getTransportationMode();
    }

    public void setTransportationMode(int transportationMode) {
        params.setTransportationMode(transportationMode);
    }

    /** The vehicle the route is for, as its transportation mode. */
    public int getVehicleType() {
        return params.getTransportationMode();
    }

    public int getAvoidFeatures() {
        return params.getAvoidFeatures();
    }

    public void setAvoidFeatures(int avoidFeatures) {
        params.setAvoidFeatures(avoidFeatures);
    }

    public String getPronunStyle() {
        return params.getPronunStyle();
    }

    public void setPronunStyle(String pronunStyle) {
        params.setPronunStyle(pronunStyle);
    }

    public boolean isPedestrian() {
        return params.isPedestrian();
    }
}
