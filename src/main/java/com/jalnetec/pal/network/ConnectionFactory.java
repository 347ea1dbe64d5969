package com.jalnetec.pal.network;

import java.io.IOException;
import java.net.URI;

/** Opens connections to a server address. */
public interface ConnectionFactory {
    Connection openConnection(URI address) throws IOException;

    /** An HTTP connection for the request: its URL, method ("request.type"), headers and range. */
    default HttpConnection openConnection(ConnectionRequest request) throws IOException {
        return new HttpConnection(request);
    }
}
