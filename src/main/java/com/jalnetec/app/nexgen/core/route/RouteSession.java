package com.jalnetec.app.nexgen.core.route;

/** A route session handed to SearchController.startRouteSession; no member is called on it. */
public interface RouteSession {
}
