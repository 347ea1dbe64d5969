/*
 * Restarts StopNotificationService once the bound service connects. The binder is cast to
 * ServiceBinder, and its service stops and then starts an intent for StopNotificationService, so
 * any running instance is stopped before the new start.
 */
package com.jalnetec.app.nexgen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalnetec.app.nexgen.services.ServiceBinder;
import com.jalnetec.app.nexgen.services.StopNotificationService;

class StopNotificationConnection implements ServiceConnection{
    final AppHost host;
    final Context context;
    StopNotificationConnection(AppHost host, Context context) {
        this.host = host;
        this.context = context;
    }
    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        // The cast assumes the binder is a ServiceBinder; any other binder type throws
        // ClassCastException.
        Intent startIntent = new Intent(context,
                StopNotificationService.class);
        ((ServiceBinder)binder).service.stopService(startIntent);

        ((ServiceBinder)binder).service.startService(startIntent);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
