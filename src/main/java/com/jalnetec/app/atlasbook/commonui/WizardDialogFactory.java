/*
 * Builds the alert dialogs the location wizard shows, each from the shared builder on the wizard
 * activity; each method returns the dialog without showing it.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/** The location wizard's problems: no network, no GPS, no position for the place typed. */
class WizardDialogFactory {

    private final LocWizardActivity activity;

    WizardDialogFactory(LocWizardActivity activity) {
        this.activity = activity;
    }

    /**
     * The OK button has no listener, so a tap only closes the dialog, as AlertDialog buttons do by
     * default.
     */
    Dialog createNetworkDialog() {
        return DialogFactory.createAlertBuilder(activity, true).setMessage(R.string.IDS_CHECK_NETWORK_CONNECTION)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    /** No fix: the location settings can be opened from here. */
    Dialog createGpsDialog() {
        return DialogFactory.createAlertBuilder(activity, true).setMessage(R.string.IDS_GPS_UNAVAILABLE)
                .setPositiveButton(R.string.IDS_SETTINGS, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Opens the system location settings with startActivity rather than
                        // startActivityForResult, so no result comes back to the wizard when the
                        // user returns.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton(R.string.IDS_CANCEL, null).create();
    }

    Dialog createUserDefinedGpsDialog() {
        // Asks for an address instead; as with the network dialog, OK only closes it.
        return DialogFactory.createAlertBuilder(activity, true).setMessage(R.string.IDS_ENTER_ADDRESS)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }
}
