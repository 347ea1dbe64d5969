package com.jalnetec.pal.file;

import java.io.IOException;
import java.io.InputStream;

/** A file stream that can be moved to a byte position before reading. */
public abstract class PositionedInputStream extends InputStream {
    public abstract void setPosition(long position) throws IOException;
}
