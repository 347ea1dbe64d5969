/*
 * Plays voice announcements by joining their AAC clips into one temp file and playing it with a
 * MediaPlayer, all on a private handler thread. play posts an AnnouncementTask, which stops any
 * current prompt, combines the clips, writes the file and starts playback. The completion and
 * error listeners then call stopPlaying and delete the file. stopPlaying releases the player and
 * the audio routing from any thread, but finishAnnouncement, which tells the announcement it is
 * complete, runs only on the handler thread. That keeps it ordered with the tasks that set the
 * current announcement.
 */
package com.evridor.navigation.widget.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.route.RouteInformation;
import com.evridor.billing.util.Nimlog;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.data.AnnouncementInformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

/**
 * Plays AAC audio files.
 */
public class AACPlayer {
    private static final String TAG = "AndroidMediaPlayer";
    private static final String TRACKS_PREFIX = "tracks";
    /**
     * Written on the handler thread and read by isPlaying from any thread, hence volatile; true
     * from a successful start until finishAnnouncement.
     */
    private volatile boolean playing;
    /**
     * Volatile because stopPlaying may null it from a caller thread while the handler thread
     * creates a new one; null when nothing is prepared.
     */
    private volatile MediaPlayer mediaPlayer;
    /**
     * Shared across announcements: buildAudioData appends each clip to it and clears it after
     * reading the joined bytes.
     */
    private NavUtils.AACCombiner com = null;
    private RouteInformation routeInfo = null;
    /**
     * The announcement being played; set by AnnouncementTask just before playback and cleared by
     * finishAnnouncement so it is completed once.
     */
    AnnouncementInformation announcement;

    AudioPlayerHelper audioHelper = null;
    private AudioManager audioManager;

    private final HandlerThread handlerThread;
    /**
     * Every announcement task and deferred finish runs on this one thread in posting order, so two
     * playbacks are never set up at the same time.
     */
    private final Handler mHandler;

    private final LTKContext ltkContext;
    private final String voiceType;

    /**
     * Initiates the AACPlayer object.
     * 
     * @param context
     * @param ltkContext
     * @param voiceType
     */
    public AACPlayer(Context context, LTKContext ltkContext, String voiceType) {

    	// The helper is a process-wide singleton, so its audio focus and speaker state are shared
    	// with anything else using it.
    	audioHelper = AudioPlayerHelper.getInstance(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ltkContext = ltkContext;
        this.voiceType = voiceType;
        com = new NavUtils.AACCombiner();

        handlerThread = new HandlerThread("AndroidMediaPlayerImpl");
        // The thread must be started before getLooper can hand the handler a running looper.
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Clearing announcement after completing it makes a second call a no-op for the announcement,
     * e.g. the completion listener followed by the next task's stopPlaying.
     */
    final void finishAnnouncement() {
    	
        if (announcement != null) {
            announcement.announcementComplete();
            announcement = null;
        }
        playing = false;
    }
    
    /**
     * Returns the clip duration in milliseconds from the synchronous prepare, or -1 if the file
     * can't be opened or read; other exceptions such as illegal state propagate to the caller. A
     * MediaPlayer created on the handler thread delivers its listener callbacks on that thread's
     * looper.
     */
    final int startMediaPlayer(final String path) {
        try {
            mediaPlayer = new MediaPlayer();
            
            mediaPlayer.setOnCompletionListener(new CompletionListener(this, path));
            
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            
        	// prepareStream picks the output stream and requests audio focus; the same stream type
        	// drives both the volume scale and setAudioStreamType, so the two agree.
        	int streamType = audioHelper.prepareStream();
            float vol = audioHelper.getVolumeScale(streamType);
            mediaPlayer.setVolume(vol, vol);
            mediaPlayer.setAudioStreamType(streamType);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Set only after start succeeds, so a failed prepare leaves the flag as it was.
            playing = true;
            return mediaPlayer.getDuration();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Combines the AAC audio files of the given announcement.
     * 
     * @param announcementInfomation
     *            the announcement whose audio files are combined
     * @return the combined audio data
     */
    final ByteArrayOutputStream buildAudioData(final AnnouncementInformation announcementInfomation) {
        // Clips are appended in enumeration order; a clip that is missing or throws is skipped
        // with a log entry, so the result may be shorter than asked or empty, e.g. two names with
        // one missing give only the other clip.
        Enumeration audios = announcementInfomation.getAudioFileNames();

        while (audios.hasMoreElements()) {

            String key = (String) audios.nextElement();
            byte[] b;
            try {
                b = getVoiceFile(key);
                if (b != null) {
                    com.combine(b);
                }
            } catch (Exception ex) {
                Nimlog.e(TAG, "Error when prepareAudioFiles:" + ex.getMessage());
            }

        }
        byte[] data = com.getData();
        // Clearing the combiner keeps this announcement's clips out of the next one.
        com.clear();
        ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
        stream.write(data, 0, data.length);
        return stream;
    }

    
    /**
     * Releases resources used by any internal objects, functions, and variables. First calls
     * stopPlaying() to stop the audio, then releases the audio helper and quits the handler thread.
     */
    public void destroy(){
    	// The player and audio routing are released before the helper stops its Bluetooth manager
    	// and clears the singleton.
    	stopPlaying();
    	audioHelper.onDestroy();
    	handlerThread.quit();
    }
    
    byte[] getVoiceFile(String filename) {
        // The device voice store is tried first; the route's voice data is used only when that
        // gives null or zero bytes and a route was passed to play. Null comes back when both miss,
        // and the caller skips it.
        byte[] b = NavUtils.getNavigationVoice(ltkContext, voiceType, filename);
        if (routeInfo != null && ((b == null) || (b.length == 0))) {
            b = routeInfo.getVoiceFile(filename);
        }
        return b;
    }

    /**
     * Returns whether the currently selected audio is playing audio
     * 
     * @return true if the currently selected audio is playing media.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void play(AnnouncementInformation information, RouteInformation route) {
        // Set on the caller's thread before the task is queued; the task reads it later while
        // building the audio.
        routeInfo = route;
        mHandler.post(new AnnouncementTask(this, information));
    }
    
    /**
     * Stops playing the currently selected audio, releases the media player and
     * completes the current announcement.
     */
    public void stopPlaying() {
        
        // Restores speaker or Bluetooth routing and drops audio focus before the player is
        // released.
        audioHelper.restore();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared even when stop or release throws, so a broken player is not reused.
                mediaPlayer = null;
            }
        }
        // Off the handler thread, finishing is queued behind any pending tasks instead of touching
        // announcement directly; on it, e.g. from the completion listener, it runs at once.
        if (handlerThread.getLooper() != Looper.myLooper()) {
        	 mHandler.post(new FinishTask(this));
        } else {
        	finishAnnouncement();
        }
    }

    static class AnnouncementTask implements Runnable {
    
        final AnnouncementInformation information;
        final AACPlayer player;
    
       AnnouncementTask(AACPlayer player, AnnouncementInformation information) {
       
            this.player = player;
            this.information = information;
        }

        @Override
        public void run() {
            try {
                // Stops a prompt still playing, so a new announcement interrupts the old one and
                // completes it first.
                player.stopPlaying();
                ByteArrayOutputStream stream = player.buildAudioData(information);
                String path = "";
                try {
                    // The joined clips go to a temp file because MediaPlayer is given a path; the
                    // completion listener or a failed start deletes it.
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
                    // On a write failure the announcement still gets its start and complete calls,
                    // so anyone waiting for completion is not left waiting.
                    information.announcementStart();
                    information.announcementComplete();
                    return;
                }
                // With no audio found, start and complete are reported back to back without
                // touching the player.
                if (stream == null || stream.size() == 0) {
                    information.announcementStart();
                    information.announcementComplete();
                } else {
                    // Set before start so finishAnnouncement, reached from the completion
                    // listener, completes this announcement.
                    player.announcement = information;
                    information.announcementStart();
                    // A file that can't be played is let go as on completion: the announcement
                    // completes and the audio focus and the temp file are released.
                    if (player.startMediaPlayer(path) < 0) {
                        player.stopPlaying();
                        (new File(path)).delete();
                    }
                }
            } catch (Exception e) {
                // Runtime failures are logged and swallowed so the handler thread keeps running
                // later tasks.
                Nimlog.e("AndroidMediaPlayer", (new StringBuilder()).append("Error when play:").append(e.getMessage()).toString());
            }
        }
    }

    static class FinishTask implements Runnable {

        final AACPlayer player; 

        FinishTask(AACPlayer player) {
            this.player = player;
        }
    
        @Override
        public void run() {
        	// Runs on the handler thread after any tasks posted before it.
        	player.finishAnnouncement();
        }
    }

    static class ErrorListener implements MediaPlayer.OnErrorListener {
    	 final AACPlayer player;

    	    ErrorListener(AACPlayer player) {
            this.player = player;
        }
	
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Returning false makes MediaPlayer call the completion listener next, which stops the
            // player, completes the announcement and deletes the temp file; routing is restored
            // here first.
            player.audioHelper.restore();
            return false;
        }
    }

    static class CompletionListener implements MediaPlayer.OnCompletionListener {

    	final String path; 
    	final AACPlayer player;
	
        CompletionListener(AACPlayer player, String path) {
            this.player = player;
            this.path = path;
        }
    
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Runs on the handler thread, so stopPlaying finishes the announcement directly.
            player.stopPlaying();
            (new File(path)).delete();
        }
    }
}
