package com.jalnetec.app.atlasbook.core;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device and its user: the model name and the line's phone number. */
public class DeviceInfo {

    private final AppContext app;

    DeviceInfo(AppContext app) {
        this.app = app;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    /** The line's number, or empty when the device doesn't tell it (no permission, no SIM). */
    public String getPhoneNumber() {
        try {
            TelephonyManager telephony = (TelephonyManager) app.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
