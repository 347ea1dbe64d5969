package com.jalnetec.app.nexgen.util;

/**
 * Another name of {@link com.jalnetec.app.nexgen.logging.NetworkUtils}.
 */
public class NetworkUtils extends com.jalnetec.app.nexgen.logging.NetworkUtils {
}
