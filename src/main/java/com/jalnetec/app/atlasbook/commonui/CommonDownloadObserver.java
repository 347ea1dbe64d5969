package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the screens that follow a kind of download (1: the search data) of its progress: each
 * update reaches the listeners added for that kind.
 */
public class CommonDownloadObserver {

    private static final Map observers = new HashMap();

    private final List listeners = new ArrayList();

    public static synchronized CommonDownloadObserver getInstance(Context context, byte kind) {
        CommonDownloadObserver observer = (CommonDownloadObserver) observers.get(Byte.valueOf(kind));
        if (observer == null) {
            observer = new CommonDownloadObserver();
            observers.put(Byte.valueOf(kind), observer);
        }
        return observer;
    }

    public synchronized void addListener(ActivityCallback listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ActivityCallback listener) {
        listeners.remove(listener);
    }

    /** The download reached the progress (percent) with the data given. */
    public void notifyUpdate(int progress, Object data) {
        Object[] current;
        synchronized (this) {
            current = listeners.toArray();
        }
        for (int i = 0; i < current.length; i++) {
            ((ActivityCallback) current[i]).onResult(progress, data);
        }
    }
}
