package com.jalnetec.pal.time;

/**
 * The platform's clock (as PlatformAccess hands it out).
 */
public interface Clock {
}
