package com.evridor.common;

/**
 * Developer switches of the SDK, one set for the process.
 */
public class DevToolsOptions {

    private static final DevToolsOptions INSTANCE = new DevToolsOptions();

    /** Asks route requests for the complete route (every maneuver and the whole geometry). */
    private volatile boolean completeRouteEnabled;

    private DevToolsOptions() {
    }

    public static DevToolsOptions getDevToolsOptions() {
        return INSTANCE;
    }

    public boolean isCompleteRouteEnabled() {
        return completeRouteEnabled;
    }

    public void setCompleteRouteEnabled(boolean enabled) {
        this.completeRouteEnabled = enabled;
    }
}
