package com.jalnetec.pal.media;

import android.content.Context;

import java.io.ByteArrayOutputStream;

/**
 * The platform's audio: plays announcements at a volume, a beep, and captures the microphone.
 */
public abstract class MediaPlayer {

    protected Context mContext;

    public abstract boolean isPlaying();

    /** Plays the audio (the implementation's clip or clips) at the volume level. */
    public abstract void play(Object audio, int volume);

    public abstract void stop();

    public abstract boolean playBeep(int volume);

    public abstract boolean isCapturing();

    /** Sends the audio to the Bluetooth headset or not. */
    public abstract void setBluetooth(boolean flag);

    /** Records the microphone into out until {@link #stopCapture()}; false when it can't start. */
    public abstract boolean startCapture(ByteArrayOutputStream out);

    public abstract void stopCapture();
}
