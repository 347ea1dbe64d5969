package com.jalnetec.pal.services;

/**
 * The platform's location service (as PlatformAccess hands it out).
 */
public interface LocationService {
}
