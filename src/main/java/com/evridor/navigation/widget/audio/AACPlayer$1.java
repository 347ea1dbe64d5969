package com.evridor.navigation.widget.audio;

import com.evridor.billing.util.Nimlog;
import com.evridor.navigation.data.AnnouncementInformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class AACPlayer$1 implements Runnable {
    
    final AnnouncementInformation information;
    final AACPlayer player;
    
   AACPlayer$1(AACPlayer player, AnnouncementInformation information) {
       
        this.player = player;
        this.information = information;
    }

    @Override
    public void run() {
        try {
            // Runs on the handler thread; stopping first completes any previous announcement
            // before this one takes its place.
            player.stopPlaying();
            ByteArrayOutputStream stream = player.buildAudioData(information);
            String path = "";
            try {
                // MediaPlayer plays from a path, so the combined data goes to a temp file that the
                // completion listener deletes.
                File file = File.createTempFile("tracks", null);
                path = file.getAbsolutePath();
                FileOutputStream output = new FileOutputStream(file);
                try {
                    stream.writeTo(output);
                } finally {
                    output.close();
                }
                stream.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                information.announcementStart();
                information.announcementComplete();
                return;
            }
            // With no audio, start and complete are still reported so the caller is not left
            // waiting.
            if (stream == null || stream.size() == 0) {
                information.announcementStart();
                information.announcementComplete();
            } else {
                player.announcement = information;
                player.startMediaPlayer(path);
            }
        } catch (Exception e) {
            Nimlog.e("AndroidMediaPlayer", (new StringBuilder()).append("Error when play:").append(e.getMessage()).toString());
        }
    }
}
