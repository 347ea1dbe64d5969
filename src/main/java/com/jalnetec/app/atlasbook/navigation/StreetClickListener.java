package com.jalnetec.app.atlasbook.navigation;

/** A tap on the street in the 3D look-ahead's header: as on its turns (TurnsClickListener). */
class StreetClickListener extends TurnsClickListener {

    StreetClickListener(ManeuverLookAheadView view) {
        super(view);
    }
}
