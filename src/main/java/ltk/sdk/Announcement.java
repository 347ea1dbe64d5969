package ltk.sdk;

import java.util.Enumeration;

/** A spoken prompt: its text or audio files, and its playback state. */
public interface Announcement {
    String getText();

    byte getType();

    void onPlaybackStarted();

    void onPlaybackFinished();

    boolean isFinished();

    Enumeration getAudioFileNames();

    boolean isInProgress();

}
