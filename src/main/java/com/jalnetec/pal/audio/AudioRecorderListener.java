package com.jalnetec.pal.audio;

/** Receives what an AudioRecorder records. */
public interface AudioRecorderListener {

    void onRawFrame(AudioFrame pcm);

    void onEncodedFrame(AudioFrame encoded);

    void onError(AudioError error);
}
