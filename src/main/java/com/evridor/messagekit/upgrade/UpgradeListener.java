package com.evridor.messagekit.upgrade;

/**
 * Told whether a newer version of the app is offered.
 */
public interface UpgradeListener {
    void onUpgradeAvailable(boolean mandatory);
}
