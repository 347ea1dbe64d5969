package com.jalnetec.app.nexgen.resources.route;

/** The kind of route whose start and end cards the map shows (MapViewCallbacks.showRouteCards). */
public enum RouteType {
}
