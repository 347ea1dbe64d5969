package com.jalnetec.pal.network;

import java.io.IOException;
import java.net.InetSocketAddress;

/** Opens connections to a server address. */
public interface ConnectionFactory {
    Connection openConnection(InetSocketAddress address) throws IOException;
}
