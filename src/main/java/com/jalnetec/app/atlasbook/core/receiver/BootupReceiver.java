/*
 * Restores the ECM notification on any broadcast, but only when the stored ECM notification count
 * is above zero.
 */
package com.jalnetec.app.atlasbook.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.AppContext;

public class BootupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context pContext, Intent intent) {
		if(AppSettings.getInstance(pContext).getEcmNotificationCount() > 0)
			AppContext.getInstance(pContext).getEcmNotification().restore();
    }

}
