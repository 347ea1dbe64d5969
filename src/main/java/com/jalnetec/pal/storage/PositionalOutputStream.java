package com.jalnetec.pal.storage;

import java.io.IOException;
import java.io.OutputStream;

/** An output stream whose write position can be read and moved. */
public abstract class PositionalOutputStream extends OutputStream {
    public abstract long getPosition() throws IOException;

    public abstract void setPosition(long position) throws IOException;
}
