/*
 * Plays a recorded audio message in a service driven by start intents: a byte command of 1 plays,
 * 2 stops and 3 pauses, and anything else is logged. Play with a file name builds a play list and
 * starts its first entry, while play with no name resumes a paused player. One MediaPlayer is
 * created in onCreate, reused across commands through reset, and released in onDestroy. A paused
 * flag tracks whether resume may restart it.
 */
package com.jalnetec.app.atlasbook.core.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.jalnetec.app.util.log.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * This class used for playing audio message.
 */
public class MediaPlayerService extends Service {
    MediaPlayer player;

    /**
     * True only after a successful pause; stop and resume clear it, so after a stop a play with no
     * file does nothing.
     */
    private boolean paused;

    ArrayList playList;

    Timer timer;

    private static final long TIMEOUT_MS = 10 * 1000; // default 10 seconds
    

    /**
     * Built with this service and registered on the player in onCreate, so it is called when
     * playback finishes.
     */
    MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(this);

    private void startPlaylist(String source) {
        loadPlayList(source);
        playNext();
    }

    /**
     * Takes and removes the head of the list, so each entry is played at most once; an empty list
     * does nothing.
     */
    final void playNext() {
        if (playList.size() > 0) {
            String audio = (String) playList.remove(0);
            playFile(audio);
        }
    }

    // Always plays the temporary recording; the list entry itself is not used.
    private void playFile(String filename) {

        try {
            // Reset returns the reused player to its idle state, so a new data source can be set
            // even after earlier playback.
            player.reset();

            FileInputStream fis = null;
            try
            {
                fis = openFileInput("temp.amr");
                player.setDataSource(fis.getFD());
                // prepare is synchronous, so start follows once the file is ready; a missing file
                // is logged and nothing plays.
                player.prepare();
                player.start();
            } 
            catch (FileNotFoundException e)
            {
                Logger.exception(e);
            }
            finally
            {
                if (fis != null) {
                    fis.close();
                }
            }
        } catch (IllegalStateException e) {
            Logger.error(this, "Error occur when start player :" + e.toString());

        } catch (IOException e) {
            Logger.error(this, "IO exception occur when load file :" + e.toString());
        }

    }

    private void resume() { 
        if (paused) {
            player.start();
            paused = false;
        }
    }

    private void loadPlayList(String source) {
        // Replaces any earlier list; null or empty tokens are skipped.
        playList.clear();
        String tokens[] = source.split("");
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i] != null && !tokens[i].equals("")) {
                playList.add(tokens[i]);
            }
        }
        Logger.info(this, "play list length " + playList.size());
    }

    protected void stop() {
        try {
            player.stop();
            paused = false;
        } catch (IllegalStateException e) {
            Logger.error(this, "Error occur when stop player :" + e.toString());

        }
    }

    protected void play(String source) {
        if (source == null) {
            resume();
        } else {
            startPlaylist(source);
        }
    }

    protected void pause() {
        try {
            // paused is set only after pause returns, so a pause in an invalid player state
            // throws, is logged, and leaves the flag unchanged.
            player.pause();
            paused = true;
        } catch (IllegalStateException e) {
            Logger.error(this, "Error occur when pause player :" + e.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.info(this, "created.");
        player = new MediaPlayer();
        player.setOnCompletionListener(completionListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("media_player_cmd");
        playList = new ArrayList();
    }

    @Override
    public void onDestroy() {
        Logger.info(this, "Destroied.");
        player.release();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        
        Logger.info(this, "start");
        
        // A missing command extra reads as 0 and falls to the default warning.
        byte b = intent.getByteExtra("media_player_cmd", (byte) 0);

        switch (b) {
            case 1:
                play(intent.getStringExtra("media_player_file"));
                break;

            case 2:
                stop();
                break;

            case 3:
                pause();
                break;

            default:
                Logger.warn(this, "Invalid cmd recieved " + b);
                break;
        }

        super.onStart(intent, startId);
    }

}
