package com.evridor.notification.ui.widget.register;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.evridor.notification.ui.internal.NotificationManagerInternal;
import com.evridor.notification.ui.internal.NotificationPreferenceEngine;

/**
 * Controller for Push Notification Register
 */
public class NotificationRegisterController {

    /**
     * Request code passed to getErrorDialog. The Activity receives it in onActivityResult when the
     * user comes back from the resolution screen.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Held as an Activity rather than a plain Context because getErrorDialog needs an Activity to
     * host the dialog and receive the result.
     */
    private Activity mContext;

    /**
     * constructor of NotificationRegisterController
     * 
     * @param context the current context
     */
    public NotificationRegisterController(Activity context) {
        this.mContext = context;
    }

    /**
     * Checks if the Google Play services application is installed and up-to-date.
     * 
     * @return true if the Google Play services application is installed and up-to-date, otherwise, returns false.
     */
    public boolean checkGooglePlayServices() {
        // Queried again on each call, so an update installed in the meantime is picked up.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);

        // 0 means the services are available
        if (resultCode == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * create dialog to update Google Play Service
     * 
     * @return Dialog to update service, or null if the service is available
     */
    public Dialog createUpdateDialog() {
        Dialog dialog = null;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);

        // The dialog is only created here, not shown. The caller must call show() on a non-null
        // result.
        if (resultCode != 0) {
            dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, mContext, PLAY_SERVICES_RESOLUTION_REQUEST);
        }

        return dialog;
    }

    /**
     * register push notification receiver
     * 
     * @param listener listener to handle success result.
     * @param senderId GCM sender ID to register with GCM server
     */
    public void registerPushMessageReceiver(NotificationRegisterListener listener, String senderId) {
        // Start GCM register service
        NotificationManagerInternal.getInstance().registerGCM(mContext, listener, senderId);
    }

    /**
     * Set the notification intent action.
     * 
     * @param action notification intent action
     */
    public void setNotificationIntentAction(String action) {
        NotificationPreferenceEngine.getInstance(mContext).saveNotificationIntentAction(action);
    }

    /**
     * Set the product name
     * 
     * @param productName the product name
     */
    public void setProductName(String productName) {
        NotificationPreferenceEngine.getInstance(mContext).saveProductName(productName);
    }
}
