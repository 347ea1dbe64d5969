package com.evridor.navigation.widget.audio;

import android.media.MediaPlayer;

class AACPlayer$3 implements MediaPlayer.OnErrorListener {
	 final AACPlayer player;

	    AACPlayer$3(AACPlayer player) {
        this.player = player;
    }
	
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        player.audioHelper.restore();
        // Returning false makes MediaPlayer also call the completion listener, which cleans up.
        return false;
    }
}
