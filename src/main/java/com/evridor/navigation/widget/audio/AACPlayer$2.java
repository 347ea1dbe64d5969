package com.evridor.navigation.widget.audio;

class AACPlayer$2 implements Runnable {

    final AACPlayer player; 

    AACPlayer$2(AACPlayer player) {
        this.player = player;
    }
    
    @Override
    public void run() {
    	// Posted so the announcement is completed on the same thread that assigns it.
    	player.finishAnnouncement();
    }
}
