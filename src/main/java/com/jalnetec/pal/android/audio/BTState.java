package com.jalnetec.pal.android.audio;

import android.bluetooth.BluetoothDevice;

import java.util.HashSet;
import java.util.Set;

/**
 * The headsets the app knows and how each one's audio is used, saved by BTManager to a file.
 */
public class BTState {

    Set<BTDevice> bt = new HashSet<BTDevice>();

    public BTState() {
    }

    /** A record for each device, its use not yet known. */
    public BTState(Set<BluetoothDevice> devices) {
        for (BluetoothDevice device : devices) {
            bt.add(toRecord(device));
        }
    }

    private static BTDevice toRecord(BluetoothDevice device) {
        BTDevice dev = new BTDevice();
        dev.name = device.getName() != null ? device.getName() : "";
        dev.address = device.getAddress();
        dev.hashcode = device.hashCode();
        return dev;
    }

    public void setBTDevice(Set<BTDevice> devices) {
        bt = devices;
    }

    private BTDevice find(String address) {
        for (BTDevice dev : bt) {
            if (dev.address != null && dev.address.equals(address)) {
                return dev;
            }
        }
        return null;
    }

    /** Records how the device's audio is used, adding the device when it is new. */
    public void setType(BluetoothDevice device, int type) {
        BTDevice dev = find(device.getAddress());
        if (dev == null) {
            dev = toRecord(device);
            bt.add(dev);
        }
        dev.type = type;
    }

    /** The device's use, TYPE_UNKNOWN for a device not recorded. */
    public int getType(String address) {
        BTDevice dev = find(address);
        return dev != null ? dev.type : BTManager.TYPE_UNKNOWN;
    }

    public boolean containsAdd(String address) {
        return find(address) != null;
    }

    /** The device is recorded but its use isn't known yet. */
    public boolean notCharacterized(String address) {
        BTDevice dev = find(address);
        return dev != null && dev.type == BTManager.TYPE_UNKNOWN;
    }

    @Override
    public String toString() {
        return "BTState" + bt;
    }
}
