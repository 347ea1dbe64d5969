package com.jalnetec.app.nexgen.resources;

/** The map-side operations that the app's screens call; MapViewCallbacks adds those the map search cards need. */
public interface MapCallbacks {
}
