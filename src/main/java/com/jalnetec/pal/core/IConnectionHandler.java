package com.jalnetec.pal.core;

/**
 * The platform's connection handler (as PlatformAccess hands it out).
 */
public interface IConnectionHandler {
}
