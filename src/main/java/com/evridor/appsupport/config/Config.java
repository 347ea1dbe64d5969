package com.evridor.appsupport.config;

/**
 * Switches of the app-support layer.
 */
public class Config {

    private static boolean debugJCC = false;

    /** Turns the toolkit's debug module on or off. */
    public static void setDebugJCC(boolean enabled) {
        debugJCC = enabled;
    }

    public static boolean isDebugJCC() {
        return debugJCC;
    }
}
