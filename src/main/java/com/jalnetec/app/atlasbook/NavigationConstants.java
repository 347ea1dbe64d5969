package com.jalnetec.app.atlasbook;

/** Numbers the start and navigation screens share: their dialog ids and the core's events. */
public final class NavigationConstants {

    /** Dialog: the network can't be reached. */
    public static final int Check_Network_Connection = 3927460;
    /** Dialog: the server answered with an error. */
    public static final int Common_Server_Error_Msg = 3927461;
    /** Event: open the subscription offers (the billing view). */
    public static final int EVENT_VIEW_FLAP_BILL = 30040;

    private NavigationConstants() {
    }
}
