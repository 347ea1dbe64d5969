package com.jalnetec.app.atlasbook.core.service;

import android.media.MediaPlayer;

/** A clip ended: the next one of the play list plays. */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private final MediaPlayerService service;

    PlaybackCompletionListener(MediaPlayerService service) {
        this.service = service;
    }

    public void onCompletion(MediaPlayer player) {
        service.playNext();
    }
}
