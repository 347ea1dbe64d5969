package com.jalnetec.app.nexgen.map2;

import com.evridor.map3d.MapController;

/** Told when the map's camera is unlocked from the position it followed. */
public interface MapStateListener extends MapController.OnUnlockedListener {
}
