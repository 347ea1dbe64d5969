/*
 * Texts the first location fix of a roadside request to the activity's phone number and reports
 * the outcome to the request's dialogs. It shares gpsReady, requestSent, phoneNumber and dialogs
 * with the activity, and requestSent keeps later fixes from sending again.
 */
package com.jalnetec.app.nexgen.roadside;

import android.telephony.SmsManager;

import com.evridor.billing.util.Nimlog;
import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider;
import com.vznavigator.Tablet.R;

import java.util.Locale;

/**
 * Waits for the fix of a roadside request and texts it to the roadside number, once a request.
 */
class RoadsideGpsObserver implements LocationProvider.LocationListener {

    final RoadsideAssistanceActivity activity;

    RoadsideGpsObserver(RoadsideAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Any fix marks GPS ready, even one that arrives after the message went out.
        activity.gpsReady = true;
        if (activity.requestSent) {
            return;
        }
        activity.requestSent = true;
        // Locale.US keeps a period as the decimal mark on every device, e.g. "40.71280,
        // -74.00600".
        String where = String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude());
        String text = activity.getString(R.string.IDS_ROADSIDE_MESSAGE).replace("{0}", where);
        try {
            // With no sent or delivery intents, reaching the next line only means the call did not
            // throw, not that the text arrived.
            SmsManager.getDefault().sendTextMessage(activity.phoneNumber, null, text, null, null);
            activity.dialogs.sendStateMessage(RoadsideAssistanceActivity.STATE_SENT,
                    RoadsideAssistanceActivity.STATE_DONE, null);
        } catch (RuntimeException e) {
            Nimlog.e(this, "roadside message not sent", e);
            // A send that throws is reported as a failure with error code 1.
            activity.dialogs.sendStateMessage(RoadsideAssistanceActivity.STATE_FAILED,
                    RoadsideAssistanceActivity.STATE_DONE, new Object[] { Byte.valueOf((byte) 1) });
        }
    }

    @Override
    public void onLocationError(int errorCode) {
        // The error code is narrowed to a byte, so a code of 300 reaches the dialogs as 44.
        activity.dialogs.sendStateMessage(RoadsideAssistanceActivity.STATE_FAILED,
                RoadsideAssistanceActivity.STATE_DONE, new Object[] { Byte.valueOf((byte) errorCode) });
    }
}
