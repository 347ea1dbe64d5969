package com.evridor.navigation.widget.audio;

import android.media.MediaPlayer;

import java.io.File;

class AACPlayer$4 implements MediaPlayer.OnCompletionListener {

	final String path; 
	final AACPlayer player;
	
    AACPlayer$4(AACPlayer player, String path) {
        this.player = player;
        this.path = path;
    }
    
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Runs on the handler thread, so the announcement completes before the temp file is
        // deleted.
        player.stopPlaying();
        (new File(path)).delete();
    }
}
