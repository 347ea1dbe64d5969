package com.jalnetec.app.atlasbook.core;

import com.jalnetec.nb.data.Location;

import java.util.ArrayList;
import java.util.List;

/** The older core's map listeners: each registered one is told of every map event. */
public class EventManager {

    private final List listeners = new ArrayList();

    public synchronized void addListener(MapEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(MapEventListener listener) {
        listeners.remove(listener);
    }

    /** A place was picked on a map. */
    public void onMapLocation(Location location) {
        Object[] current;
        synchronized (this) {
            current = listeners.toArray();
        }
        for (int i = 0; i < current.length; i++) {
            ((MapEventListener) current[i]).onMapLocation(location);
        }
    }
}
