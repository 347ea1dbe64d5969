package com.evridor.navigation.widget.audio;

import android.media.ToneGenerator;

import java.util.TimerTask;

final class AudioPlayerHelper$1 extends TimerTask {
    final ToneGenerator tg[];
    
    AudioPlayerHelper$1(ToneGenerator generators[]) {
        
        super();
        tg = generators;
    }
    
    @Override
    public void run() {
        
        // Runs once on the timer thread; nulling the slot keeps release from repeating, then
        // routing is restored.
        if (tg[0] != null) {
            tg[0].stopTone();
            tg[0].release();
            tg[0] = null;
            if (AudioPlayerHelper.instance != null)
                AudioPlayerHelper.instance.restore();
        }
    }
}
