/*
 * Receives the outcome of a position request for the favorite detail screen and moves all handling
 * onto the UI thread. A result may be a Place, a Location or an android Location, and it is turned
 * into an android Location. With no position, dialog 3927452 is shown; otherwise 3927453 is shown
 * and reverseGeocode starts. Errors show 3927451. The three create methods build the wait dialog,
 * the error notice and the no-results notice. requestId is not read.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

/**
 * The favorite screen's current position (request 8036) while it is resolved: its progress, error
 * and no-match dialogs; the position found is looked up as an address and then saved.
 */
class PlaceResolveListener implements ActivityCallback {
    private final FavoriteDetailActivity screen;

    PlaceResolveListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    Dialog createProgressDialog() {
        return DialogFactory.createWaitDialog(screen, R.string.IDS_GETTING_GPS);
    }

    Dialog createErrorDialog() {
        return DialogFactory.createNotice(screen, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    Dialog createNoResolutionDialog() {
        return DialogFactory.createNotice(screen, R.string.IDS_NO_RESULTS_FOUND);
    }

    @Override
    public void onResult(int requestId, final Object result) {
        // Both callbacks post to the UI thread, because showDialog and the views it touches belong
        // to that thread.
        screen.runOnUiThread(new Runnable() {
            public void run() {
                // A Place gives its location and a Location is used as it is; for example, a Place
                // at 40.1, -75.2 becomes an android Location with provider "wizard" and those
                // coordinates.
                Location found = result instanceof Place ? ((Place) result).getLocation()
                        : result instanceof Location ? (Location) result : null;
                android.location.Location position = result instanceof android.location.Location
                        ? (android.location.Location) result : null;
                if (position == null && found != null) {
                    position = new android.location.Location("wizard");
                    position.setLatitude(found.getLatitude());
                    position.setLongitude(found.getLongitude());
                }
                // A null result or any other type leaves no position, so the notice is shown and
                // no address lookup starts.
                if (position == null) {
                    screen.showDialog(3927452);
                } else {
                    screen.showDialog(3927453);
                    screen.reverseGeocode(position);
                }
            }
        });
    }

    @Override
    public void onError(int requestId, Exception error) {
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.showDialog(3927451);
            }
        });
    }
}
