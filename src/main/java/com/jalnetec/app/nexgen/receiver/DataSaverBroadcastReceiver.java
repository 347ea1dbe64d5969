package com.jalnetec.app.nexgen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.billing.util.Nimlog;

/**
 * Told when the user turns the data saver on or off: the engine learns whether it may still use
 * data in the background.
 */
public class DataSaverBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean allowed = AppContext.getInstance().getHost().isBackgroundDataAllowed();
        Nimlog.info("DataSaverBroadcastReceiver", "background data allowed: " + allowed);
        AppContext.getInstance().setBackgroundDataAllowed(allowed);
    }
}
