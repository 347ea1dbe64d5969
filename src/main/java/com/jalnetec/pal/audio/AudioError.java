package com.jalnetec.pal.audio;

/** A recorder failure: 1 encoding, 2 recording, 3 bad recorder settings. */
public class AudioError {
    private final int code;

    public AudioError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "audio error " + code;
    }
}
