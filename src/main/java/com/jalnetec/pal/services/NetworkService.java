package com.jalnetec.pal.services;

/**
 * The platform's network service (as PlatformAccess hands it out).
 */
public interface NetworkService {
}
