package com.jalnetec.app.nexgen.preference;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.jalnetec.app.nexgen.resources.AppContext;

/**
 * Listener registered on the positive button of the share-settings dialog.
 * When the user confirms, this listener reads the state of the shared WiFi
 * and traffic checkboxes and pushes those values into {@link AppContext},
 * then asks the attached activity to refresh its preference fragment.
 */
class ShareSettingsListener implements DialogInterface.OnClickListener {
    /**
     * Read for its attached activity at click time. That activity must still be attached when OK
     * is tapped.
     */
    final PreferenceController controller;
    /**
     * Order matters: the WiFi box comes first and the traffic box second, matching the constructor
     * call in showShareSettings.
     */
    final CheckBox wifiBox;
    final CheckBox trafficBox;

    /**
     * Creates a new instance tied to the given controller and the two checkboxes
     * backing the share settings dialog.
     *
     * @param controller the {@link PreferenceController} that owns the attached activity
     * @param wifiBox    the checkbox representing the share-WiFi preference
     * @param trafficBox the checkbox representing the share-traffic preference
     */
    ShareSettingsListener(PreferenceController controller, CheckBox wifiBox, CheckBox trafficBox) {
        this.controller = controller;
        this.wifiBox = wifiBox;
        this.trafficBox = trafficBox;
    }

    /**
     * Handles the positive button click of the share-settings dialog. Reads the
     * current checked state of the WiFi and traffic checkboxes and stores those
     * values in {@link AppContext}, then asks the attached activity to refresh
     * its preference fragment.
     *
     * @param dialog the dialog that received the click (unused)
     * @param which  the button that was clicked, typically {@link DialogInterface#BUTTON_POSITIVE}
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The checked states are read at click time, so toggles made in the dialog are what get
        // stored.
        AppContext.getInstance().setWifiSharingEnabled(wifiBox.isChecked());
        AppContext.getInstance().setTrafficSharingEnabled(trafficBox.isChecked());
        // Refreshing rebuilds the share summary from the values just stored.
        controller.activity.refreshPreferenceFragment();
    }
}
