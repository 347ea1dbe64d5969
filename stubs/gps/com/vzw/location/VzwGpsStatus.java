package com.vzw.location;

/**
 * STAND-IN for the Verizon device location service's status callback (see {@link VzwLocationManager}).
 */
public final class VzwGpsStatus {

    private VzwGpsStatus() {
    }

    public interface Listener {
        void onGpsStatusChanged(int status);
    }
}
