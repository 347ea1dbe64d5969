/*
 * Relays one unlock callback to a list of listeners: the controller registers a single instance
 * with the surface view and adds or removes listeners on it, and notification walks a copy.
 */
package com.evridor.map3d.internal.jni;

import com.evridor.map3d.MapController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class UnlockedListenerDispatcher
        implements MapController.OnUnlockedListener {

    UnlockedListenerDispatcher(NativeMapController nativeMapController) {
        controller = nativeMapController;
        listeners = new ArrayList();
    }

    public void addListener(MapController.OnUnlockedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onUnlocked() {
        // Iterating a copy lets a listener add or remove listeners during onUnlocked.
        for (Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext();
             ((MapController.OnUnlockedListener) iterator.next()).onUnlocked())
            ;
    }

    public void removeListener(MapController.OnUnlockedListener listener) {
        listeners.remove(listener);
    }

    final NativeMapController controller;
    private List listeners;
}
