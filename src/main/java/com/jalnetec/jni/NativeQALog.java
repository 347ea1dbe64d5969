package com.jalnetec.jni;

/**
 * Stand-in for the native QA log (the native library's recorder of QA events): it keeps only the
 * switch that tells whether the log is recording; the log's file is written by ltk.sdk.NativeStream.
 */
public class NativeQALog {
    private volatile boolean paused;

    /** Stops recording; what is written meanwhile is dropped. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isRecording() {
        return !paused;
    }
}
