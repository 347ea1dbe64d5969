/*
 * Reacts to storage media broadcasts by pausing or resuming an active map download. Eject and bad
 * removal are treated alike and post event 90003 after updating the notification, while a mount
 * posts 90004. Both paths act only when the fileset at resource path 9 is reported available and
 * the downloader is downloading. Any other action is ignored.
 */
package com.jalnetec.app.atlasbook.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.log.Logger;

public class MediaStateReciever extends BroadcastReceiver {
    /**
     * Wraps the location from resource path 9 in a new FilesetProperty and asks the fileset
     * manager whether it is available; this is checked afresh on each broadcast.
     */
    private boolean isFilesetAvailable(Context context) {
        String filesetLocation = AppContext.getInstance(context.getApplicationContext()).getResourceManager().getPath(9);
        FilesetProperty mFilesetProperty =  new FilesetProperty(filesetLocation);
        return AppContext.getInstance().getFilesetManager().isAvailable(mFilesetProperty);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including one from a null action or from the AppContext lookups, is
        // logged here rather than leaving onReceive.
        try {
            Logger.debug("MediaStateReciever", "Media state change!");
            if(intent.getAction().equalsIgnoreCase(android.content.Intent.ACTION_MEDIA_EJECT)
            		|| intent.getAction().equalsIgnoreCase(android.content.Intent.ACTION_MEDIA_BAD_REMOVAL))
            {
            	if (isFilesetAvailable(context)) {
            	    Logger.debug("MediaStateReciever", "Media will be unmounted!!!");
            	    // Pause download when media is unmounted
            	    if(AppContext.getInstance(context).getMapDownloader().isDownloading()){
            	    	// The notification is updated before the event is posted, on both the
            	    	// pause and resume paths.
            	    	AppContext.getInstance(context).getEcmNotification().updateDownloadState(0, -1, false);
            	    	 AppContext.getInstance(
                                 context).postEvent(
                                 90003,
                                 new Object[]
                                 { }, null);
            	    	Logger.debug("MediaStateReciever", "ECMNotification pause download");
            	    }
            	}
            } 
            else if(intent.getAction().equalsIgnoreCase(android.content.Intent.ACTION_MEDIA_MOUNTED))
            {
            	if (isFilesetAvailable(context)) {
            		Logger.debug("MediaStateReciever", "Media mount!!!"); 
            	    // Resume download when media is mounted
            	    if(AppContext.getInstance(context).getMapDownloader().isDownloading()){
            	    	// Mirrors the eject branch, with state 1 and event 90004 in place of 0 and
            	    	// 90003.
            	    	AppContext.getInstance(context).getEcmNotification().updateDownloadState(1, -1, false);
            	    	AppContext.getInstance(
                                context).postEvent(
                                90004,
                                new Object[]
                                { }, null);
            	    	Logger.debug("MediaStateReciever", "ECMNotification resume download");
            	    }
            	}
            }
        } catch (Exception e) {
        	Logger.exception(e);
        }
    }
}
