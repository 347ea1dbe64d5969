package com.jalnetec.app.nexgen.mapsearch.views.panels;

/** The texts of the navigation's dialogs, as RouteControl gives them. */
public enum ButtonId {
    MESSAGE_STOP_NAV,
    BUTTON_YES,
    BUTTON_NO
}
