package com.jalnetec.nb.navigation;

/**
 * The overhead sign at the maneuver ahead (a numbered exit): its name, and whether the header has
 * done showing it.
 */
public class OverheadSignInformation {

    private final String name;
    private boolean donePlaying;

    OverheadSignInformation(String name) {
        this.name = name;
    }

    public String getOverheadSignName() {
        return name;
    }

    /** The header has shown the sign: the state gives it no more. */
    public void onDonePlaying() {
        donePlaying = true;
    }

    boolean isDonePlaying() {
        return donePlaying;
    }
}
