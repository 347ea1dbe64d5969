/*
 * Chooses the audio stream and routing for voice prompts and undoes them afterwards, as one
 * instance shared process-wide until onDestroy clears it. prepareStream either forces the
 * speakerphone on the voice call stream, follows the Bluetooth manager's chosen stream, or falls
 * back to music, and requests transient audio focus. restore reverses whichever routing was set
 * and abandons focus, so each prepareStream is meant to be paired with a restore. getVolumeScale
 * turns a stream's volume into a MediaPlayer gain, and playTone plays a short test beep through
 * the same routing.
 */
package com.evridor.navigation.widget.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.evridor.navigation.widget.audio.bluetooth.BluetoothManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Helper class used by the AudioPlayer to configure audio settings on Android
 */

public class AudioPlayerHelper {
    static AudioPlayerHelper instance = null;
    private BluetoothManager bluetoothManager;
    private AudioManager audioManager;
    private Context context;
    /**
     * True only when prepareStream turned the speakerphone on, so restore switches it off only
     * then and leaves a speaker that was already on alone.
     */
    private boolean speakerOnByApp;
    
    private AudioPlayerHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
        speakerOnByApp = false;
        // With the speaker forced, no Bluetooth manager is created here; prepareStream creates it
        // later if the setting is turned off.
        if (!AudioConfiguration.getInstance().isUseSpeakerAlways())
            initBluetooth();
    }
    
    private void initBluetooth() {
        
        bluetoothManager = new BluetoothManager(context, audioManager);
        bluetoothManager.start();
    }
    
    /**
     * The first context passed is kept; later calls ignore their argument until onDestroy clears
     * the instance.
     */
    public static AudioPlayerHelper getInstance(Context context){
        if (null == instance) {
            instance = new AudioPlayerHelper(context);
        }
        return instance;
    }
    
    /**
     * Plays a short beep to test audio characteristics of the device
     */
    public static void playTone() {
        
        // A one-element array lets the timer task null the released generator; 70 is on
        // ToneGenerator's 0 to 100 volume scale. Without an instance the music stream is used and
        // no routing is prepared.
        final ToneGenerator tg[] = new ToneGenerator[] { new ToneGenerator(
                instance == null ? AudioManager.STREAM_MUSIC : instance
                        .prepareStream(), 70) };
        tg[0].startTone(ToneGenerator.TONE_PROP_PROMPT);
        Timer t = new Timer();
        // The tone is stopped after 200 ms on the timer's own thread.
        t.schedule(new ToneStopTask(tg), 200);
    }
    
    public float getVolumeScale(int streamType) {
        // Example: stream volume 5 of max 15 gives about 0.33; on the voice call stream a
        // configured volume of 3 with max 5 gives 0.6, while a negative setting keeps the device
        // volume.
        float vol = (float) audioManager.getStreamVolume(streamType);
        float maxVal = (float) audioManager.getStreamMaxVolume(streamType);
        if (streamType == AudioManager.STREAM_VOICE_CALL) {
            int inCallStreamVolume = AudioConfiguration.getInstance()
                    .getInCallStreamVolume();
            if (inCallStreamVolume >= 0) {
                vol = inCallStreamVolume;
            }
        }
        vol = vol / maxVal;
        // A muted stream still gets 0.1 so the prompt stays audible.
        if (vol <= 0.00f) {
            vol = 0.1f;
        }
        return vol;
    }
    
    public void onDestroy() {
        
        if (bluetoothManager != null) {
            bluetoothManager.stop();
            bluetoothManager.cleanup();
        }
        // Clearing the singleton lets the next getInstance build a fresh helper.
        instance = null;
    }
    
    public int prepareStream() {
        
        int audioStreamType = AudioManager.STREAM_MUSIC;
        int audioFocusChangeType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        
        if (AudioConfiguration.getInstance().isUseSpeakerAlways()) {
            audioStreamType = AudioManager.STREAM_VOICE_CALL;
            audioFocusChangeType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
            // The speakerphone is switched on only if it was off, and the flag records that for
            // restore.
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                speakerOnByApp = true;
            }
        } else if (bluetoothManager != null) {
            audioFocusChangeType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
            int status = bluetoothManager.checkAndUpdateStatus();
            // Integer.MIN_VALUE keeps the music stream
            if (status != Integer.MIN_VALUE) {
                audioStreamType = status;
            }
        } else {
            // Reached when the speaker setting was on at construction and is now off; Bluetooth is
            // started for later prompts while this one keeps the music stream.
            initBluetooth();
            audioFocusChangeType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        }

        // With a null listener focus losses are not reported back; restore abandons with the same
        // null.
        audioManager.requestAudioFocus(null, audioStreamType,
                audioFocusChangeType);
        return audioStreamType;
    }
    
    public void restore() {
        
        if (speakerOnByApp) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            speakerOnByApp = false;
        } else if (bluetoothManager != null) {
            // Ends any SCO link the Bluetooth manager opened for the prompt.
            bluetoothManager.stopBluetoothSco();
        }
        audioManager.abandonAudioFocus(null);
    }

    static final class ToneStopTask extends TimerTask {
        final ToneGenerator tg[];
    
        ToneStopTask(ToneGenerator generators[]) {
        
            super();
            tg = generators;
        }
    
        @Override
        public void run() {
        
            // The null check makes a repeat run do nothing once the generator is released.
            if (tg[0] != null) {
                tg[0].stopTone();
                tg[0].release();
                tg[0] = null;
                // When a helper exists, its routing and focus are restored after the tone.
                if (AudioPlayerHelper.instance != null)
                    AudioPlayerHelper.instance.restore();
            }
        }
    }
}
