package com.jalnetec.pal.android.audio;

/**
 * A Bluetooth headset as the app remembers it: name, address, the device's hash code and how its audio
 * is used (one of BTManager's TYPE_ values; TYPE_UNKNOWN until the user has said).
 */
public class BTDevice {

    public String name;
    public String address;
    public int hashcode;
    public int type = BTManager.TYPE_UNKNOWN;

    @Override
    public String toString() {
        return name + " " + address + " type " + type;
    }
}
