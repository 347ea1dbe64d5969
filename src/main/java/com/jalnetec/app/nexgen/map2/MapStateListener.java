package com.jalnetec.app.nexgen.map2;

/**
 * Told when the map's camera lock is let go (MapControllerProvider.onUnlocked).
 */
public interface MapStateListener {
    void onUnlocked();
}
