package com.jalnetec.pal.android.gps;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the Base64 values of the GPS settings.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String decodeBase64(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
