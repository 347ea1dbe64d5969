package com.jalnetec.pal.file;

import java.io.IOException;
import java.io.InputStream;

/** Something to read from: a file or an asset. */
public interface PalDataSource {
    InputStream openStream() throws IOException;
}
