package com.jalnetec.pal.services;

/**
 * The platform's sensor service (as PlatformAccess hands it out).
 */
public interface SensorService {
}
