/*
 * Reacts to the device-storage-low broadcast by passing an exit request with confirmation to the
 * engine's host. Any other action is ignored. A single shared receiver is made on its first
 * request.
 */
package com.jalnetec.app.nexgen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.billing.util.Nimlog;

/**
 * Told when the device runs low on storage: the app asks the user whether to exit.
 */
public class MemoryBroadcastReceiver extends BroadcastReceiver {

    private static MemoryBroadcastReceiver instance;

    /**
     * Synchronized, so concurrent first calls share one instance; onReceive keeps no state of its
     * own.
     */
    public static synchronized MemoryBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new MemoryBroadcastReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction())) {
            Nimlog.warn("MemoryBroadcastReceiver", "device storage low");
            AppContext.getInstance().exit(true);
        }
    }
}
