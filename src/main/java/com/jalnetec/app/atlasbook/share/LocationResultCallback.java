package com.jalnetec.app.atlasbook.share;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.data.Place;

/**
 * The place found at the user's position (request 8001): it is sent with the typed text; no place
 * found fails the send.
 */
class LocationResultCallback implements ActivityCallback {
    private final PlaceMsgNewActivity screen;

    LocationResultCallback(PlaceMsgNewActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(int requestId, final Object result) {
        screen.runOnUiThread(new Runnable() {
            public void run() {
                if (result instanceof Place) {
                    screen.sendMessage(new PlaceMessage((Place) result, screen.messageEdit.getText().toString()));
                } else {
                    new SendCallback(screen).onError(8001, null);
                }
            }
        });
    }

    @Override
    public void onError(int requestId, Exception error) {
        new SendCallback(screen).onError(requestId, error);
    }
}
