package com.jalnetec.app.atlasbook.navigation;

/**
 * The navigator's view mode as the navigation screens share it (ActivityStack.modeManager): the
 * mode last set, or NONE after it was cleared.
 */
public class ModeStateManager {

    public static final short NONE = -1;

    private short state = NONE;

    short getState() {
        return state;
    }

    void setState(short state) {
        this.state = state;
    }

    void clearState() {
        state = NONE;
    }
}
