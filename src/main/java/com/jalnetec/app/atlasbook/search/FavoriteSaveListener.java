package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/** Told that the favorite was saved (the screen closes) or could not be (its error dialog shows). */
class FavoriteSaveListener implements ActivityCallback {
    private final FavoriteDetailActivity screen;

    FavoriteSaveListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(int requestId, Object result) {
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.finish();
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
