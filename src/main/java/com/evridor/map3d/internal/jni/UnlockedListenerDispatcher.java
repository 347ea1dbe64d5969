package com.evridor.map3d.internal.jni;

import com.evridor.map3d.MapController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fans the surface view's single unlock callback out to every added listener, in the order they
 * were added. A listener added twice is called twice.
 */
class UnlockedListenerDispatcher
        implements MapController.OnUnlockedListener {

    UnlockedListenerDispatcher(NativeMapController nativemapcontroller) {
        controller = nativemapcontroller;
        listeners = new ArrayList();
    }

    public void addListener(MapController.OnUnlockedListener onunlockedlistener) {
        listeners.add(onunlockedlistener);
    }

    @Override
    public void onUnlocked() {
        for (Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext();
             ((MapController.OnUnlockedListener) iterator.next()).onUnlocked())
            ;
    }

    public void removeListener(MapController.OnUnlockedListener onunlockedlistener) {
        listeners.remove(onunlockedlistener);
    }

    final NativeMapController controller;
    private List listeners;
}
