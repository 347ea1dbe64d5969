package com.jalnetec.pal.network;

import java.io.IOException;
import java.net.URI;

/** Opens connections to a server address. */
public interface ConnectionFactory {
    Connection openConnection(URI address) throws IOException;
}
