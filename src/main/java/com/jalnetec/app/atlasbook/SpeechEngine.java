package com.jalnetec.app.atlasbook;

/** The speech recognition engines the server can run. */
public final class SpeechEngine {

    public static final int nuance = 1;
    public static final int vlingo = 2;

    private SpeechEngine() {
    }
}
