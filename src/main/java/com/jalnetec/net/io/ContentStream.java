package com.jalnetec.net.io;

import com.jalnetec.io.stream.MessageStream;
import com.jalnetec.io.stream.StreamDataException;
import com.jalnetec.io.stream.StreamException;

/** The content of one packet: exactly size bytes of the packet stream. */
public class ContentStream extends MessageStream {
    private final PacketInputStream input;
    private final int size;
    private int position;

    public ContentStream(PacketInputStream input, int size) {
        this.input = input;
        this.size = size;
    }

    @Override
    protected int read(byte[] output, int offset, int length) throws StreamException, StreamDataException {
        int left = size - position;
        if (left <= 0) {
            return -1;
        }
        int n = input.read(output, offset, Math.min(left, length), false);
        if (n < 0) {
            throw new StreamDataException("packet content ends early");
        }
        position += n;
        return n;
    }

    @Override
    public float getProgress() {
        return size == 0 ? 1.0F : (float) position / size;
    }

    /** Skips what the reader left of the content, so the next packet starts in place. */
    public void finish() {
        byte[] skip = new byte[4096];
        while (position < size) {
            if (read(skip, 0, skip.length) < 0) {
                break;
            }
        }
    }
}
