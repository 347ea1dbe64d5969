/*
 * Looks up the address of one Android position through the SDK's reverse geocode and hands it to
 * the favorite screen. run only starts the request with this object as its listener; the answer
 * comes back through onReverseGeocode, which converts the SDK's map location into the app's
 * Location and passes it to setPlaceLocation. Cancel, error and timeout all go through failed
 * instead. Both outcomes close dialog 3927453 first, and both post to the UI thread before
 * touching the screen.
 */
package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.reversegeocode.ReverseGeocodeInformation;
import com.evridor.search.reversegeocode.ReverseGeocodeListener;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.NavLocation;

/**
 * Finds the address of the favorite's position through the SDK's reverse geocode, off the UI thread;
 * the address found becomes the favorite's location and is saved, or the error dialog shows.
 */
class ReverseGeocodeThread extends Thread implements ReverseGeocodeListener {
    private final FavoriteDetailActivity screen;
    private final android.location.Location location;

    ReverseGeocodeThread(FavoriteDetailActivity screen, String name, android.location.Location location) {
        super(name);
        this.screen = screen;
        this.location = location;
    }

    @Override
    public void run() {
        // The engine's shared SDK context is used, and the outcome arrives through the listener
        // methods below rather than as a return value.
        new ReverseGeocodeRequest(AppContext.getInstance().getEngine().getLtkContext(), location.getLatitude(),
                location.getLongitude(), false, this).startRequest();
    }

    @Override
    public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request) {
        // The SDK's map location wraps a NavLocation, which Location.from turns into the type the
        // screen stores; it is final so the posted Runnable can read it.
        final Location address = Location.from((NavLocation) information.getMapLocation().getInternalObject());
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.removeDialog(3927453);
                screen.setPlaceLocation(address);
            }
        });
    }

    /**
     * Shared by cancel, error and timeout, so all three look the same on screen: the wait dialog
     * closes and 3927451 shows.
     */
    private void failed() {
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.removeDialog(3927453);
                screen.showDialog(3927451);
            }
        });
    }

    /**
     * Start, progress and completion need no action here; the address itself arrives in
     * onReverseGeocode.
     */
    public void onRequestStart(LTKRequest request) {
    }

    public void onRequestProgress(int progress, LTKRequest request) {
    }

    public void onRequestComplete(LTKRequest request) {
    }

    public void onRequestCancelled(LTKRequest request) {
        failed();
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
        failed();
    }

    public void onRequestTimeOut(LTKRequest request) {
        failed();
    }
}
