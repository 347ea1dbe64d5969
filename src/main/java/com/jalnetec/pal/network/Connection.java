package com.jalnetec.pal.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** One open connection to the server. */
public interface Connection {
    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    /** A line about the connection for error reports. */
    String getDetails();

    void close() throws IOException;
}
