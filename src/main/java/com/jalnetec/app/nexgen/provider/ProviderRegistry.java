package com.jalnetec.app.nexgen.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's running data providers; at exit they are all released.
 */
public class ProviderRegistry {

    private static ProviderRegistry instance;

    private final List<Runnable> releasers = new ArrayList<Runnable>();

    public static synchronized ProviderRegistry getInstance() {
        if (instance == null) {
            instance = new ProviderRegistry();
        }
        return instance;
    }

    /** Registers how to release a provider. */
    public synchronized void register(Runnable releaser) {
        releasers.add(releaser);
    }

    /** Releases every registered provider. */
    public synchronized void release() {
        for (Runnable releaser : releasers) {
            releaser.run();
        }
        releasers.clear();
    }
}
