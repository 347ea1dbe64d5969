/*
 * Takes a reverse lookup's answer, which can arrive on another thread, and applies it on the map
 * view's thread. Results that are not a Place are ignored.
 */
package com.jalnetec.ui.tilemap.android;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Place;

/** The address of a looked-up point (request 8001): it becomes the last location and shows in the bubble. */
class ReverseGeocodeCallback implements ActivityCallback {

    private final AvatarTileMapView avatarMap;

    ReverseGeocodeCallback(AvatarTileMapView avatarMap) {
        this.avatarMap = avatarMap;
    }

    public void onResult(int requestId, final Object result) {
        if (result instanceof Place) {
            avatarMap.post(new Runnable() {
                public void run() {
                    // Set first, because showLocation is handed this same field.
                    avatarMap.lastLocation = ((Place) result).getLocation();
                    avatarMap.getBubbleLayout().showLocation(avatarMap.lastLocation);
                }
            });
        }
    }

    /**
     * A failure only logs, so the last location and the bubble stay as they were.
     */
    public void onError(int requestId, Exception error) {
        Logger.error("tilemap", "reverse geocode failed: " + error);
    }
}
