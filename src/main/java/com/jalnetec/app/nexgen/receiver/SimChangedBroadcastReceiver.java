package com.jalnetec.app.nexgen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.billing.util.Nimlog;

/**
 * Told when the SIM changes: a SIM taken out means another subscriber, so the app exits.
 */
public class SimChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("ss");
        Nimlog.info("SimChangedBroadcastReceiver", "SIM state: " + state);
        if ("ABSENT".equals(state)) {
            AppContext.getInstance().exit(false);
        }
    }
}
