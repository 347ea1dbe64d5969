package com.jalnetec.pal.core;

import com.jalnetec.pal.network.ConnectionFactory;

/**
 * The platform's connection handler (as PlatformAccess hands it out): it opens the connections
 * downloads and requests go over.
 */
public interface IConnectionHandler extends ConnectionFactory {
}
