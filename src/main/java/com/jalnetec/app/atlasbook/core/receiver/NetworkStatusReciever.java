/*
 * On each network status broadcast, resets the resource manager's socket. It then resumes the map
 * download if the intent has extras, the fileset is available and background downloading is not
 * turned off.
 */
package com.jalnetec.app.atlasbook.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.log.Logger;

public class NetworkStatusReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            Logger.debug("NetworkStatusReciever", "resetSocket");
            // The socket reset happens for every broadcast, before and regardless of the extras
            // and fileset checks.
            AppContext.getInstance(context).getResourceManager().resetSocket();
            String filesetLocation = AppContext.getInstance(context.getApplicationContext()).getResourceManager().getPath(9);
            FilesetProperty mFilesetProperty =  new FilesetProperty(filesetLocation);
            // Availability is computed even when extras are null, though it is used only when they
            // are present.
            boolean filesetAvailable = AppContext.getInstance().getFilesetManager().isAvailable(mFilesetProperty);
            if (extras != null) {
                if (filesetAvailable) {
                    // Resume download after the network status changed
                	if(AppSettings.getInstance(context).isNoBackgroundDownloading() == false)
                	{
                		AppContext.getInstance(context).getMapDownloader().resumeDownload();
                	}
                    else
                    {
                    	Logger.debug("NetworkStatusReciever", "noBackgroundDownloading");
                    }
                }
            }
        } catch (Exception e) {
        	// Catching here keeps any exception from the lookups or from resumeDownload inside
        	// onReceive.
        	Logger.exception(e);
        }
    }
}
