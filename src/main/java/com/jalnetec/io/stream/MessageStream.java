package com.jalnetec.io.stream;

/** The content of one received packet, of a known size. */
public abstract class MessageStream extends ByteSource {
    /** Share of the content read so far, 0 to 1. */
    public abstract float getProgress();
}
