package com.jalnetec.app.nexgen.resources.event;

/**
 * What the user did with the location settings the app asked for.
 */
public enum GpsEvent {
    GPS_SETTING_OK,
    GPS_SETTING_CANCEL
}
