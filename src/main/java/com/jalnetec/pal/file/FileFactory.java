package com.jalnetec.pal.file;

import java.io.IOException;

/** Opens files for reading from a chosen position. */
public interface FileFactory {
    PositionedInputStream openInputStream(String path) throws IOException;
}
