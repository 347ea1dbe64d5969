package com.jalnetec.pal.audio;

/** One recorded frame: the first size bytes of data, the index-th frame of the recording. */
public class AudioFrame {
    private final byte[] data;
    private final int size;
    private final int index;

    public AudioFrame(byte[] data, int size, int index) {
        this.data = data;
        this.size = size;
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public int getIndex() {
        return index;
    }
}
