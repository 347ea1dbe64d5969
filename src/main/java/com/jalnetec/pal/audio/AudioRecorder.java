package com.jalnetec.pal.audio;

/** The platform's audio recorder: PCM frames and their encoded form go to its listener. */
public interface AudioRecorder {

    void initialize(AudioRecorderListener listener, int frameMillis);

    void startRecording();

    void stopRecording();

    /** The file header that precedes frames of the given format, or null when it has none. */
    byte[] getHeader(RecordingFormat format);

    RecordingFormat getEncodedFormat();

    RecordingFormat getRawFormat();
}
